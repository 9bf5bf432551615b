/*
 * Use case that clears cached data for a user id by delegating to a new UserRepository.
 */
package app.user

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase

class DeleteCacheUseCase : UseCase<Unit,String>() {
    override suspend fun run(userId: String): Either<Exception, Unit> {
        return UserRepository().deleteCache(userId)
    }
}
