// Stand-in for the app's base library (com.dreamlin, not served): the envelope of every backend answer.
package com.dreamlin.data_core.model

class BaseEntity<T>(val code: Int = 0, val message: String? = null, val result: T? = null)
