// Stand-in for the app's base library (com.dreamlin, not served): runs a backend call and unwraps its answer.
package com.dreamlin.data_core.repository

import com.dreamlin.data_core.database.CoreDatabase
import com.dreamlin.data_core.exceptions.ClientException
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.model.BaseEntity
import retrofit2.Call

interface BaseRepository {

    /** Executes [call]; a backend code other than 0 (or HTTP failure) is a [ClientException], 401 meaning the token expired. */
    fun <T, R> request(call: Call<BaseEntity<T>>, transform: (T) -> R, default: T): Either<Exception, R> =
        try {
            val response = call.execute()
            val body = response.body()
            when {
                !response.isSuccessful -> Either.Left(ClientException(response.code(), response.message()))
                body == null -> Either.Left(ClientException(response.code(), response.message()))
                body.code != 0 -> Either.Left(ClientException(body.code, body.message ?: ""))
                else -> Either.Right(transform(body.result ?: default))
            }
        } catch (e: Exception) {
            Either.Left(e)
        }

    /** Executes [call] whose answer is not wrapped in a [BaseEntity]. */
    fun <T, R> requestFree(call: Call<T>, transform: (T) -> R, default: T): Either<Exception, R> =
        try {
            val response = call.execute()
            if (response.isSuccessful) Either.Right(transform(response.body() ?: default))
            else Either.Left(ClientException(response.code(), response.message()))
        } catch (e: Exception) {
            Either.Left(e)
        }

    fun database(): CoreDatabase = CoreDatabase.database
}
