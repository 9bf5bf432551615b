// Stand-in for the app's base library (com.dreamlin, not served): a SQLite table of JSON entities by key.
package com.dreamlin.data_core.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dreamlin.data_core.database.entity.AppEntities

class CoreDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "core_database.db", null, 1) {

    private val dao = EntitiesDao()

    fun entitiesDao() = dao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE app_entities (entity_key TEXT PRIMARY KEY NOT NULL, entity TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    inner class EntitiesDao {
        fun query(key: String): AppEntities? =
            readableDatabase.rawQuery("SELECT entity FROM app_entities WHERE entity_key = ?", arrayOf(key)).use {
                if (it.moveToFirst()) AppEntities(key, it.getString(0)) else null
            }

        fun insert(entities: AppEntities) {
            writableDatabase.insertOrThrow("app_entities", null, values(entities))
        }

        fun update(entities: AppEntities) {
            writableDatabase.update("app_entities", values(entities), "entity_key = ?", arrayOf(entities.key))
        }

        fun delete(key: String) {
            writableDatabase.delete("app_entities", "entity_key = ?", arrayOf(key))
        }

        private fun values(entities: AppEntities) = ContentValues().apply {
            put("entity_key", entities.key)
            put("entity", entities.entity)
        }
    }

    companion object {
        lateinit var database: CoreDatabase
            private set

        fun init(context: Context) {
            if (::database.isInitialized) database.close()
            database = CoreDatabase(context.applicationContext)
        }
    }
}
