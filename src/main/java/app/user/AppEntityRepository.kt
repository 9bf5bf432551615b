/*
 * Looks up a stored entity by key and converts its JSON into T with GsonHelper, returning the
 * outcome as Either. A missing row, a null conversion and any thrown exception all become Left
 * with ClientException code 2001, so callers cannot tell them apart by code.
 */
package app.user

import com.dreamlin.data_core.exceptions.ClientException
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.data_core.repository.BaseRepository
import decoder.StringDecoder

class AppEntityRepository : BaseRepository {
    suspend inline fun <reified T> query(key: String): Either<Exception, T> {
        return try {
            database().entitiesDao().query(key)?. let {
                val result = GsonHelper.toEntity(it.entity, T::class.java)
                result?. let { data ->
                    Either.Right(data)
                } ?: Either.Left(ClientException(2001, StringDecoder.getString("", "")))
            } ?: Either.Left(ClientException(2001, StringDecoder.getString("", "")))
        } catch (e: Exception) {
            Either.Left(ClientException(2001, StringDecoder.getString("", "")))
        }
    }
}
