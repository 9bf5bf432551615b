/*
 * Wraps the profile repository's share-URL fetch as a use case that takes no parameters and
 * returns the repository's Either result unchanged.
 */
package app.profile

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.business.profile.ProfileRepository
import com.valmerio.nxdxz.entity.ShareUrl
import kotlin.Unit

class GetShareUrlUseCase(@JvmField val repository: ProfileRepository) : UseCase<ShareUrl, Unit>() {
    override suspend fun run(params: Unit): Either<Exception, ShareUrl> {
        return repository.fetchShareUrl()
    }
}
