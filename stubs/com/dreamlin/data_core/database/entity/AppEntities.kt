// Stand-in for the app's base library (com.dreamlin, not served): one stored entity, as JSON under its key.
package com.dreamlin.data_core.database.entity

data class AppEntities(val key: String, val entity: String)
