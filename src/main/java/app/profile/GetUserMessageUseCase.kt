/*
 * Exposes the repository's user-message fetch through the UseCase contract: run ignores its Unit
 * parameter and passes back the repository's Either, holding either an Exception or a UserMessage.
 */
package app.profile

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.business.profile.ProfileRepository
import com.valmerio.nxdxz.entity.UserMessage
import kotlin.Unit

class GetUserMessageUseCase(@JvmField val repository: ProfileRepository) : UseCase<UserMessage, Unit>() {
    override suspend fun run(params: Unit): Either<Exception, UserMessage> {
        return repository.fetchUserMessage()
    }
}
