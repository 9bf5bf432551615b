package com.valmerio.nxdxz.business.splash

import kotlinx.coroutines.delay

suspend fun bindWechatRetry(
    delayMillis: Long, model: SplashViewModel, authCode: String, retryCount: Int, curRetryCount: Int
) {
    delay(delayMillis)
    model.loginByWeChat(authCode, retryCount, curRetryCount + 1, delayMillis)
}
