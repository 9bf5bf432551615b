package com.valmerio.nxdxz.business.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dreamlin.base.vm.BaseViewModel
import com.dreamlin.data_core.exceptions.ClientException
import com.dreamlin.data_core.functional.Either
import com.dreamlin.device.DeviceInfo
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.entity.AccessKey
import com.valmerio.nxdxz.entity.CommonConfig
import com.valmerio.nxdxz.global.GlobalInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 启动流程: 设备注册登录, 获取配置, 审核锁查询, 微信登录
 */
class SplashViewModel : BaseViewModel() {
    /** 设备注册登录得到的 accessKey */
    val registerKeyData = MutableLiveData<AccessKey>()

    val configData = MutableLiveData<CommonConfig>()

    val wechatBindState = MutableLiveData<Boolean>()

    /** 重试用尽的步骤: 0 注册登录, 1 配置, 2 审核锁, 4 微信登录 */
    val loginKeyData = MutableLiveData<Int>()

    /** 登录页登录完成 */
    val loginKeyLiveData = MutableLiveData<AccessKey>()

    private val repository by lazy { MiddleRepositoryFactory() }
    private var authCode = ""

    private fun <T> call(block: () -> Either<Exception, T>, onResult: (Either<Exception, T>) -> Unit) {
        viewModelScope.launch {
            onResult(withContext(Dispatchers.IO) { block() })
        }
    }

    fun loginByKey(retryCount: Int = RETRY_COUNT, curRetryCount: Int = 0, delayMillis: Long = RETRY_DELAY) {
        val params = mapOf("deviceId" to DeviceInfo.getDeviceId(), "channel" to DeviceInfo.getChannel())
        call({ repository.loginByKey(params) }) { either ->
            either.fold({ e ->
                handleFailure(e)
                if (e is ClientException && e.code == 401) {
                    Unit
                } else if (curRetryCount < retryCount) {
                    viewModelScope.launch {
                        delay(delayMillis)
                        loginByKey(retryCount, curRetryCount + 1, delayMillis)
                    }
                } else {
                    loginKeyData.value = 0
                }
            }, { key ->
                GlobalInstance.token = key.accessKey
                registerKeyData.value = key
            })
        }
    }

    /** 带 token 获取配置 */
    fun loginByAccount(retryCount: Int = RETRY_COUNT, curRetryCount: Int = 0, delayMillis: Long = RETRY_DELAY) {
        ConfigCaseFactory()(Unit, viewModelScope) {
            it.fold(GetConfigErrorHandler(this, curRetryCount, retryCount, delayMillis), GetConfigSuccessHandler(this))
        }
    }

    /** 查询审核锁 */
    fun queryRegister(retryCount: Int = RETRY_COUNT, curRetryCount: Int = 0, delayMillis: Long = RETRY_DELAY) {
        val callback = QueryLockCallback(this, curRetryCount, retryCount, delayMillis)
        val params = mapOf("channel" to DeviceInfo.getChannel(), "deviceId" to DeviceInfo.getDeviceId())
        call({ repository.queryLock(params) }) { either ->
            either.fold({ callback.onFailed(it.message) }, { callback.onSuccess(it) })
        }
    }

    /** 用上次的授权码重新微信登录 */
    fun queryUserLogin(retryCount: Int) = loginByWeChat(authCode, retryCount)

    fun loginByWeChat(code: String, retryCount: Int = RETRY_COUNT, curRetryCount: Int = 0, delayMillis: Long = RETRY_DELAY) {
        authCode = code
        call({ repository.bindWechat(mapOf("code" to code)) }) {
            it.fold(BindWechatErrorHandler(this, curRetryCount, retryCount, delayMillis, code), BindWechatSuccessHandler(this))
        }
    }

    /** 退出登录后以设备身份重新登录 */
    fun autoLogin() {
        GlobalInstance.logout()
        loginByKey()
    }

    fun uploadPkgList() {
        val packages = App.application.packageManager.getInstalledPackages(0).map { it.packageName }
        call({ repository.uploadPkgList(mapOf("packages" to packages)) }, UploadPkgListResultHandler(this))
    }

    fun pullFakeVideo() {
        FakeVideoCaseFactory()(Unit, viewModelScope) {
            it.fold(PullFakeVideoErrorHandler(this), PullFakeVideoSuccessHandler)
        }
    }

    companion object {
        const val RETRY_COUNT = 3
        const val RETRY_DELAY = 1000L
    }
}
