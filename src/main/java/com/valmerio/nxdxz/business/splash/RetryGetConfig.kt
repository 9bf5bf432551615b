/*
 * Waits delayMillis, then reruns loginByAccount with curRetryCount raised by one, so attempt 0
 * retries as attempt 1.
 */
package com.valmerio.nxdxz.business.splash

import kotlinx.coroutines.delay

suspend fun retryGetConfig(
    delayMillis: Long, model: SplashViewModel, retryCount: Int, curRetryCount: Int
) {
    delay(delayMillis)
    model.loginByAccount(retryCount, curRetryCount + 1, delayMillis)
}
