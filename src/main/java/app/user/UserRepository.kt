package app.user

import com.dreamlin.data_core.functional.Either
import com.valmerio.nxdxz.entity.User
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.global.UserDeleteCase
import com.valmerio.nxdxz.global.UserInertOrUpdateCase

/** The cached User in the entities table. */
class UserRepository {
    suspend fun deleteCache(userId: String): Either<Exception, Unit> = UserDeleteCase().run(userId)

    suspend fun saveUser(user: User): Either<Exception, Unit> = UserInertOrUpdateCase().run(user)

    /** Writes the current user back to the cache. */
    suspend fun saveCurrentUser(): Either<Exception, Unit> =
        GlobalInstance.currentUser?.let { saveUser(it) } ?: Either.Right(Unit)
}
