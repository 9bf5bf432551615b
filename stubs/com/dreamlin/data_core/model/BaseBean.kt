// Stand-in for the app's base library (com.dreamlin, not served): the common supertype of entities.
package com.dreamlin.data_core.model

open class BaseBean
