/*
 * Saves a User as one JSON row keyed by its runtime class name, updating the row if a query finds
 * one and inserting it otherwise, and returns success or the caught exception as an Either.
 */
package com.valmerio.nxdxz.global

import com.dreamlin.data_core.database.CoreDatabase
import com.dreamlin.data_core.database.entity.AppEntities
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.entity.User

/**
 * 自动存储或更新 用户信息
 */
class UserInertOrUpdateCase :
    UseCase<Unit, User>() {

    override suspend fun run(params: User): Either<Exception, Unit> {
        try {
            val dao = CoreDatabase.database.entitiesDao()
            // Because the key is the class name, all instances of the same class share one row,
            // and each save replaces the last.
            val key = params.javaClass.name
            val query = dao.query(key)
            if (query != null)
                dao.update(
                    entities = AppEntities(
                        key,
                        GsonHelper.toJson(params)!!
                    )
                )
            else
                dao.insert(
                    entities = AppEntities(
                        key,
                        GsonHelper.toJson(params)!!
                    )
                )

            return Either.Right(Unit)
        } catch (e: Exception) {
            // Any failure is returned as Left instead of being thrown, including a null from
            // toJson tripping the !! assertion.
            return Either.Left(e)
        }
    }
}
