/*
 * Loads the stored entity row for the given key and parses its JSON into a CommonConfig, returning
 * it as Right.
 */
package com.valmerio.nxdxz.global

import decoder.StringDecoder
import app.user.AppEntityRepository
import com.dreamlin.data_core.exceptions.ClientException
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.entity.CommonConfig

class ConfigQueryCase(private val database: AppEntityRepository) : UseCase<CommonConfig, String>() {

    override suspend fun run(p: String): Either<Exception, CommonConfig> {
        return try {
            // The insert-or-update use case keys rows by the config's class name, so p must match
            // that name to find them.
            val old = database.database().entitiesDao().query(p)
            // A missing row and JSON that parses to null both give the same Left.
            val obj: CommonConfig? = if (old != null) {
                GsonHelper.toEntity(old.entity, CommonConfig::class.java)
            } else null
            if (obj != null) {
                Either.Right(obj)
            } else {
                Either.Left(ClientException(2001, StringDecoder.decode("", "")))
            }
        } catch (e: Exception) {
            // Any thrown exception is replaced by ClientException 2001, so its cause is lost.
            Either.Left(ClientException(2001, StringDecoder.decode("", "")))
        }
    }
}
