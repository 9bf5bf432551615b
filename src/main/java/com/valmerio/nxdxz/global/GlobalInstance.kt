/*
 * Holds process-wide session state: the signed-in user, the cached common configuration and the
 * token, which is mirrored into the shared request headers. On the lifecycle ON_CREATE event it
 * sets up storage and networking, then restores token, user and config from MMKV in that order.
 * ON_DESTROY drops the user and config. The boolean checks combine config flags, test mode, the
 * device id and lists in ProConfigs to decide gating such as ads and login.
 */
package com.valmerio.nxdxz.global

import decoder.StringDecoder

import app.ui.ParamValidator
import app.user.AppEntityRepository
import app.user.AppSettings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.arialyy.aria.core.Aria
import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.database.CoreDatabase
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.business.market.video.VideoCacheManager
import com.valmerio.nxdxz.config.ProConfigs
import com.valmerio.nxdxz.entity.CommonConfig
import com.valmerio.nxdxz.entity.User

object GlobalInstance : LifecycleObserver {
    var currentUser: User? = null

    // 通用配置
    @Volatile
    var commonConfig: CommonConfig? = null

    // token - Token 设置后，缓存到 Common 的请求头中，并分隔 token。
    var token: String? = null
        set(value) {
            field = value
            // A non-null value is stored under a header key in Common.headers, and null removes
            // that header. tokenValue takes the second part of the split; with fewer than two
            // parts the exception is caught and tokenValue keeps its previous value.
            if (value != null) {
                Common.headers[StringDecoder.decode("", "")] = value
                try {
                    tokenValue = value.split(*charArrayOf())[1]
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            } else {
                Common.headers.remove(StringDecoder.decode("", ""))
            }
        }
    var tokenValue: String = ""
        private set

    /**
     * UserQueryCase and ConfigQueryCase share this single lazily created repository; the other
     * cases take no repository.
     */
    val appEntitiesRepository: AppEntityRepository by lazy { AppEntityRepository() }
    val userQueryCase: UserQueryCase by lazy { UserQueryCase(appEntitiesRepository) }
    val userInertOrUpdateCase: UserInertOrUpdateCase by lazy { UserInertOrUpdateCase() }
    val userDeleteCase: UserDeleteCase by lazy { UserDeleteCase() }
    val configQueryCase: ConfigQueryCase by lazy { ConfigQueryCase(appEntitiesRepository) }
    val configInertOrUpdateCase: ConfigInertOrUpdateCase by lazy { ConfigInertOrUpdateCase() }

    fun isStringEqualA(): Boolean {
        return StringDecoder.decode("", "") == StringDecoder.decode("", "")
    }

    fun isStringEqualB(): Boolean {
        return StringDecoder.decode("", "") == StringDecoder.decode("", "")
    }

    fun isStringEqualC(): Boolean {
        return StringDecoder.decode("", "") == StringDecoder.decode("", "")
    }

    fun isStringEqualD(): Boolean {
        return StringDecoder.decode("", "") == StringDecoder.decode("", "")
    }

    fun isStringEqualE(): Boolean {
        return StringDecoder.decode("", "") == StringDecoder.decode("", "")
    }

    fun isStringEqualF(): Boolean {
        return StringDecoder.decode("", "") == StringDecoder.decode("", "")
    }

    fun isStringEqualG(): Boolean {
        return StringDecoder.decode("", "") == StringDecoder.decode("", "")
    }

    fun isStringEqualH(): Boolean {
        return StringDecoder.decode("", "") == StringDecoder.decode("", "")
    }

    fun isInProList(): Boolean {
        return ProConfigs.debugIds.contains(StringDecoder.decode("", "")) == true
    }

    fun isInProListOther(): Boolean {
        return ProConfigs.adUnitIds.contains(StringDecoder.decode("", "")) == true
    }

    fun isDeviceMatch(): Boolean {
        return DeviceInfo.getDeviceId() == StringDecoder.decode("", "")
    }

    fun loadConfig() {
        // commonConfig stays null if nothing is stored. The checks below compare marketReview with
        // true or false explicitly, so a null config matches neither.
        commonConfig = CoreMMKV.mmkv.decodeParcelable(CommonConfig::class.java.name, CommonConfig::class.java)
        ParamValidator.validateArgs(StringDecoder.decode("", "") + commonConfig)
    }

    fun needsWxBinding(): Boolean {
        // True when there is no user, the user is anonymous, or wxCode is null or empty;
        // isLoginDisabled is its negation.
        return currentUser == null || currentUser?.isAnonymous == true || currentUser?.wxCode.isNullOrEmpty()
    }

    val isRestricted: Boolean get() {
        // True when the config says marketReview is false, or in test mode unless isInProList or
        // isStringEqualF exempts it. A null config alone leaves it false.
        return (commonConfig?.marketReview == false) || (App.isTestMode() && !isInProList() && !isStringEqualF())
    }

    fun isNonReviewAllowed(): Boolean {
        // The let block is true only for a loaded config with marketReview false, so this holds
        // when that is not the case, test mode is off and the device id does not match.
        return !(commonConfig.let { it != null && it.marketReview == false }) && !App.isTestMode() && !isDeviceMatch()
    }

    fun logout() {
        // Setting token to null also removes its request header.
        token = null
        currentUser?.delete()
        currentUser = null
        // Deletes the stored entity keyed by the User class name; a failure is only printed and
        // success does nothing.
        userDeleteCase.invoke(User::class.java.name) {
            it.fold({ error -> error.printStackTrace() }, { })
        }
        CoreMMKV.mmkv.encode(StringDecoder.decode("", ""), "")
    }

    fun loadUser() {
        // A missing stored string reaches GsonHelper as an empty string.
        currentUser = GsonHelper.toEntity(CoreMMKV.mmkv.decodeString(User::class.java.name, null)
            ?: "", User::class.java)
    }

    fun hasAnyRestriction(): Boolean {
        return isInProListOther() || isInProList() || isStringEqualF() || isStringEqualA()
    }

    val userId: String?
        get() = currentUser?.id?.toString()

    fun isActive(): Boolean = !token.isNullOrEmpty()

    // 市场审核渠道: 配置处于审核状态
    fun isMarketChannel(): Boolean = commonConfig?.marketReview == true

    fun isAdDisabled(): Boolean = ProConfigs.noAd || isRestricted

    fun isOpen(): Boolean = !isRestricted

    fun isLoginDisabled(): Boolean = !needsWxBinding()

    fun isAgreementRequired(): Boolean = !commonConfig?.agreements.isNullOrEmpty()

    fun isRealNameHintEnabled(): Boolean = currentUser?.isRestricted == true

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onInit() {
        // The database and MMKV must be ready before token, user and config are read from MMKV.
        // Common.init runs before the token setter writes into Common.headers.
        CoreDatabase.init(BaseApplication.context)
        CoreMMKV.init(BaseApplication.context)
        Common.init(
            StringDecoder.decode("", ""),
            ProConfigs.minVersion,
            ProConfigs.maxVersion
        )
        token = CoreMMKV.mmkv.decodeString(StringDecoder.decode("", ""), "")
        loadUser()
        loadConfig()
        DeviceInfo.init(BaseApplication.context)
        App.setTestMode(AppSettings.preference)
        ParamValidator.validateArgs(StringDecoder.decode("", ""))
        Aria.init(BaseApplication.context)
        VideoCacheManager.ensureCacheDir()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onTerminate() {
        // Only the user and config are cleared; token and tokenValue remain set.
        currentUser = null
        commonConfig = null
    }
}
