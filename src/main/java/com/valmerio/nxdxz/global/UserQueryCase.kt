/*
 * Loads a User by reading the entity row stored under the given key and parsing its JSON. A
 * missing row, a parse that yields null and any thrown exception all become the same
 * ClientException with code 2001.
 */
package com.valmerio.nxdxz.global

import app.user.AppEntityRepository
import com.dreamlin.data_core.database.entity.AppEntities
import com.dreamlin.data_core.exceptions.ClientException
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.entity.User
import decoder.StringDecoder

/**
 * 查询用户信息
 */
class UserQueryCase(
    private val database: AppEntityRepository
) : UseCase<User, String>() {

    /**
     * params is the row key, so it must match the key used when the row was saved, such as the
     * User class name.
     */
    override suspend fun run(params: String): Either<Exception, User> {
        return try {
            database.let {
                val entity: AppEntities? = it.database().entitiesDao().query(params)
                if (entity != null) {
                    GsonHelper.toEntity(entity.entity, User::class.java)?.let {
                        Either.Right(it)
                    } ?: Either.Left(ClientException(2001, StringDecoder.decode("", "")))
                } else {
                    Either.Left(ClientException(2001, StringDecoder.decode("", "")))
                }
            }
        } catch (e: Exception) {
            // The caught exception is dropped here, so callers cannot tell a database error from a
            // missing row.
            Either.Left(ClientException(2001, StringDecoder.decode("", "")))
        }
    }
}
