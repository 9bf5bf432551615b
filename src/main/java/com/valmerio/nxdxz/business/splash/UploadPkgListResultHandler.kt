/*
 * Splits an upload result: an exception goes to a failure handler bound to the view model, and a
 * value goes to the success handler.
 */
package com.valmerio.nxdxz.business.splash

import com.dreamlin.data_core.functional.Either

class UploadPkgListResultHandler(private val model : SplashViewModel) : (Either<Exception, Any>) -> Unit {
    override fun invoke(either: Either<Exception, Any>) {
        either.fold(
            UploadPkgListFailureHandler(model),
            UploadPkgListSuccessHandler
        )
    }
}
