/*
 * Saves a CommonConfig as JSON in the core database, updating the existing row or inserting a new
 * one, and returns success or the caught exception as an Either.
 */
package com.valmerio.nxdxz.global

import com.dreamlin.data_core.database.CoreDatabase
import com.dreamlin.data_core.database.entity.AppEntities
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.entity.CommonConfig

class ConfigInertOrUpdateCase : UseCase<Unit, CommonConfig>() {

    override suspend fun run(p: CommonConfig): Either<Exception, Unit> {
        return try {
            val dao = CoreDatabase.database.entitiesDao()
            // The key is the runtime class name, so each config class gets one row.
            val key = p.javaClass.name
            val old = dao.query(key)
            val value = GsonHelper.toJson(p)!!
            val appEntity = AppEntities(key, value)
            // Looking the row up first means a second save updates it instead of inserting a
            // duplicate.
            if (old != null) {
                dao.update(appEntity)
            } else {
                dao.insert(appEntity)
            }
            Either.Right(Unit)
        } catch (e: Exception) {
            Either.Left(e)
        }
    }
}
