/*
 * Defines the profile data source and a network implementation whose fetches return either an
 * exception or the entity. Each fetch first checks connectivity through the application context.
 * Offline, it returns a Left NetworkException without touching ProfileService. Online, it passes
 * the service call to BaseRepository's request with an identity mapper and a default entity. Share
 * gives callers one lazily created Network instance.
 */
package com.valmerio.nxdxz.business.profile

import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.exceptions.NetworkException
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.helper.NetworkHandler
import com.dreamlin.data_core.repository.BaseRepository
import com.valmerio.nxdxz.entity.ShareUrl
import com.valmerio.nxdxz.entity.UserMessage

interface ProfileRepository : BaseRepository {

    fun fetchUserMessage(): Either<Exception, UserMessage>

    fun fetchShareUrl(): Either<Exception, ShareUrl>

    class Network : ProfileRepository {

        override fun fetchUserMessage(): Either<Exception, UserMessage> {
            return when (NetworkHandler.isNetworkAvailable(BaseApplication.context)) {
                // The arguments are the Retrofit call, a mapper that returns the body unchanged,
                // and a UserMessage with a null payload as the default.
                true -> request(
                    ProfileService.getUserMessage(),
                    { it },
                    UserMessage(null)
                )
                false -> Either.Left(NetworkException())
            }
        }

        override fun fetchShareUrl(): Either<Exception, ShareUrl> {
            return when (NetworkHandler.isNetworkAvailable(BaseApplication.context)) {
                true -> request(
                    ProfileService.getShareUrl(),
                    { it },
                    ShareUrl()
                )
                false -> Either.Left(NetworkException())
            }
        }
    }

    object Share {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads still get the same
         * Network.
         */
        private val repository: Lazy<ProfileRepository> = lazy { Network() }

        val instance: ProfileRepository
            get() = repository.value
    }
}
