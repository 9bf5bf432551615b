/*
 * Receives the lock-status query result. On failure it schedules a delayed requery until
 * curRetryCount reaches retryCount, then posts 2 to loginKeyData. On success it copies the lock
 * and debug flags into the view model and App.
 */
package com.valmerio.nxdxz.business.splash

import androidx.lifecycle.viewModelScope
import callback.ResultCallback
import com.valmerio.nxdxz.application.App
import kotlinx.coroutines.launch
import lock.LockStatus

class QueryLockCallback(
    private val model: SplashViewModel,
    private val curRetryCount: Int,
    private val retryCount: Int,
    private val delayMillis: Long
) :
    ResultCallback<LockStatus> {
    override fun onFailed(message: String?) {

        if (curRetryCount < retryCount) {
            model.viewModelScope.launch {
                retryQueryLockOnSuccessFailed(delayMillis, model, retryCount, curRetryCount)
            }
        } else {
            // retries exhausted
            model.loginKeyData.value = 2
        }
    }

    override fun onSuccess(ls: LockStatus?) {
        // A null status is ignored, so neither wechatBindState nor the App modes change.
        ls?.let {
            model.wechatBindState.value = it.isLocked
            App.setTestMode(it.isLocked)
            App.setDebugMode(it.isDebugMode)
        }
    }
}
