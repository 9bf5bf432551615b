/*
 * Suspends for delayMillis, then calls queryRegister with curRetryCount incremented.
 * QueryLockCallback launches it from onFailed.
 */
package com.valmerio.nxdxz.business.splash

import kotlinx.coroutines.delay

suspend fun retryQueryLockOnSuccessFailed(
    delayMillis: Long, model: SplashViewModel, retryCount: Int, curRetryCount: Int
) {
    delay(delayMillis)
    model.queryRegister(retryCount, curRetryCount + 1, delayMillis)
}
