/*
 * Deletes the database entity stored under the given key, returning Right(Unit) on success and any
 * thrown Exception as Left.
 */
package com.valmerio.nxdxz.global

import com.dreamlin.data_core.database.CoreDatabase
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase

class UserDeleteCase : UseCase<Unit, String>() {
    override suspend fun run(key: String): Either<Exception, Unit> {
        return try {
            CoreDatabase.database.entitiesDao().delete(key)
            Either.Right(Unit)
        } catch (e: Exception) {
            Either.Left(e)
        }
    }
}
