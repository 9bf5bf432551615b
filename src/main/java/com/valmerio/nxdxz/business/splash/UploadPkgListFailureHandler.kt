/*
 * Forwards any exception from the package-list upload to the splash view model's failure handling.
 */
package com.valmerio.nxdxz.business.splash

class UploadPkgListFailureHandler(private val model : SplashViewModel) :
    (Exception) -> Unit {
    override fun invoke(e: Exception) {
        return model.handleFailure(e)
    }
}
