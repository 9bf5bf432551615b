/*
 * Handles a failed config fetch. The failure is reported through handleFailure, and a 401
 * ClientException stops there. Otherwise retryGetConfig is launched while curRetryCount is below
 * retryCount.
 */
package com.valmerio.nxdxz.business.splash

import androidx.lifecycle.viewModelScope
import com.dreamlin.data_core.exceptions.ClientException
import kotlinx.coroutines.launch

class GetConfigErrorHandler(
    private val model: SplashViewModel,
    private val curRetryCount: Int,
    private val retryCount: Int,
    private val delayMillis: Long
) :
    (java.lang.Exception) -> Any {
    override fun invoke(e: Exception): Any {
        model.handleFailure(e)
        if (e is ClientException && e.code == 401) {
            return e
        }
        return if (curRetryCount < retryCount) {
            model.viewModelScope.launch {
                retryGetConfig(delayMillis, model, retryCount, curRetryCount)
            }
        } else {
            // retries exhausted
            model.loginKeyData.value = 1
            Unit
        }
    }
}
