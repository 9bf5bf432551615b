/*
 * Forwards any fake-video fetch failure to handleFailure, with no retry or state change.
 */
package com.valmerio.nxdxz.business.splash

class PullFakeVideoErrorHandler(private val model: SplashViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        model.handleFailure(e)
    }
}
