/*
 * Sets up and queries the ad SDK held by the AdSdkManager singleton, and maps a numeric ad source
 * to a renderer. initAdSdk is the main path. It returns early when GlobalInstance.isRestricted is
 * set. It then picks one of two auth controllers, calls init, and installs a UserProperty. Last,
 * it starts the per-network SDKs for each app id in the common config. isAdReady counts the SDK as
 * usable only once both a context and a user property are present, and initIfNeeded uses that
 * check to decide whether to run the full init. createRenderer wraps newRenderer and reports a
 * null result to the user and the log.
 */
package com.valmerio.nxdxz.helper.ad

import decoder.StringDecoder
import core.AdLog
import tracker.AdEventTracker
import ad.view.AdRenderer
import ad.view.DrawAdRenderer
import ad.view.FeedAdRenderer
import ad.view.NativeAdRenderer
import ad.view.TemplateAdRenderer
import adsdk.bridge.AdSdkManager
import app.ui.ParamValidator
import com.coohua.adsdkgroup.hit.UserProperty
import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import com.dreamlin.utils.ThreadUtils
import com.dreamlin.utils.Toast
import com.tencent.bugly.crashreport.CrashReport
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.config.ProConfigs
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.security.BytedanceSecurity
import version.VersionComparator

/**
 * 广告管理器
 */
object AdManager {

    /**
     * 创建广告渲染器
     * - 创建失败时提示并记录日志
     */
    @JvmOverloads
    fun createRenderer(
        source: Int,
        coldBoot: Boolean,
    ): AdRenderer? {
        // The result is null only when source is not 1, 2 or 3, because newRenderer has no other
        // null branch.
        val renderer = newRenderer(source, coldBoot)
        if (renderer == null) {
            Toast.show(StringDecoder.decode("", ""))
            AdLog.log(StringDecoder.decode("", ""))
        }
        return renderer
    }

    /** 更新用户信息 */
    fun updateUserProperty(from: String) {
        // A restricted state skips both the refresh and the fallback init.
        if (GlobalInstance.isRestricted) {
            return
        }

        try {
            // When a property already exists, only the user id and media id are refreshed in place
            // and the property is assigned back. Otherwise the whole SDK init runs.
            val userProperty = AdSdkManager.getInstance().userProperty
            if (userProperty != null) {
                // A token value that is not a number becomes user id 0. For example, "123" gives
                // 123 and "abc" gives 0.
                userProperty.userid = GlobalInstance.tokenValue.toLongOrNull() ?: 0
                AdSdkManager.getInstance().userProperty = userProperty
                AdSdkManager.getInstance().setMediaId(GlobalInstance.token)
            } else {
                initAdSdk(from = from)
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so callers never see a failure.
            e.printStackTrace()
        }
    }

    /**
     * 广告sdk初始化
     */
    fun initAdSdk(coldBoot: Boolean = true, from: String?) {
        if (GlobalInstance.isRestricted) {
            return
        }

        // The from value is joined to a decoded prefix. A null from is appended as the text
        // "null".
        ParamValidator.validateArgs(StringDecoder.decode("", "") + from)

        // This is true only when the configured channel list contains the current channel. A
        // missing config or a missing list gives false.
        val isTtChannel = GlobalInstance.commonConfig?.channels?.contains(DeviceInfo.getChannel()) == true
        val permissions = GlobalInstance.commonConfig?.permissions

        // 按三种规则依次查找匹配的权限配置
        val ttPermission = permissions?.firstOrNull {
            // Rule one matches when the current channel appears in the entry's comma-separated
            // channel list. compare(...) != -1 accepts entries whose version is not newer than the
            // decoded version. Each later rule runs only if the earlier ones found nothing, and
            // null permissions leave ttPermission null.
            return@firstOrNull it.channel.split(',').contains(DeviceInfo.getChannel()) &&
                    VersionComparator.compare(StringDecoder.decode("", ""), it.version) != -1
        } ?: permissions?.firstOrNull {
            // Rule two needs an exact channel value and also a current channel with a given
            // prefix.
            it.channel == StringDecoder.decode("", "") &&
                    DeviceInfo.getChannel().startsWith(StringDecoder.decode("", "")) &&
                    VersionComparator.compare(StringDecoder.decode("", ""), it.version) != -1
        } ?: permissions?.firstOrNull {
            // Rule three checks only the channel value and the version.
            it.channel == StringDecoder.decode("", "") &&
                    VersionComparator.compare(StringDecoder.decode("", ""), it.version) != -1
        }

        // The oaid comes from MMKV. When that key is absent, it falls back to the matching request
        // header value, or to an empty string if there is no such header.
        val oaid = CoreMMKV.mmkv.decodeString(
            StringDecoder.decode("", ""),
            Common.headers[StringDecoder.decode("", "")]?.toString().orEmpty(),
        )
        try {
            // && binds tighter than ||. So a device match alone, or a matched permission in test
            // mode, selects AdManagerAuthController, and every other case gets OaidAuthController.
            if (GlobalInstance.isDeviceMatch() || ttPermission != null && App.isTestMode()) {
                AdSdkManager.getInstance().init(
                    App.application.applicationContext,
                    App.application,
                    GlobalInstance.token,
                    ProConfigs.maxVersion,
                    StringDecoder.decode("", ""),
                    isTtChannel,
                    true,
                    AdManagerAuthController(oaid),
                )
            } else {
                AdSdkManager.getInstance().init(
                    App.application.applicationContext,
                    App.application,
                    GlobalInstance.token,
                    ProConfigs.maxVersion,
                    StringDecoder.decode("", ""),
                    isTtChannel,
                    true,
                    OaidAuthController(oaid),
                )
            }
            AdSdkManager.getInstance().setDebugEnabled(ProConfigs.isTestEnv)
            AdLog.enabled = ProConfigs.isAdLog || ProConfigs.isTestEnv
            AdLog.log(StringDecoder.decode("", "") + GlobalInstance.tokenValue)

            // The user id uses the same zero fallback as updateUserProperty. The location is
            // always fixed at 0.0, 0.0.
            val userProperty = UserProperty.Builder()
                .setAppid(ProConfigs.maxVersion)
                .setOaid(oaid)
                .setMac_Address(DeviceInfo.getMacAddress())
                .setUserid(GlobalInstance.tokenValue.toLongOrNull() ?: 0)
                .setActiveChannel(DeviceInfo.getChannel())
                .setAnonymous(GlobalInstance.needsWxBinding())
                .setFilterRegion(false)
                .setIsColdBoot(coldBoot)
                .setVestPackge(StringDecoder.decode("", ""))
                .setProduct(StringDecoder.decode("", ""))
                .setLocation(arrayOf(0.0, 0.0))
                .build()
            // Setting this property satisfies one of the two checks in isAdReady.
            AdSdkManager.getInstance().userProperty = userProperty
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure is reported as a caught exception, and the per-network setup below still
            // runs.
            CrashReport.postCatchedException(RuntimeException(StringDecoder.decode("", "") + e))
        }

        try {
            // Each network starts only when its app id is non-null. Because the three share one
            // try block, an exception in one skips the ones after it.
            GlobalInstance.commonConfig?.adConf()?.gdtAppId?.let {
                ParamValidator.validateArg(StringDecoder.decode("", ""))
                AdSdkManager.getInstance().initGdt(it)
            }
            GlobalInstance.commonConfig?.adConf()?.ksAppId?.let {
                ParamValidator.validateArg(StringDecoder.decode("", ""))
                AdSdkManager.getInstance().initKs(it)
            }
            GlobalInstance.commonConfig?.adConf()?.ttAppId?.let {
                ParamValidator.validateArg(StringDecoder.decode("", ""))
                AdSdkManager.getInstance().initTt(it, AdManagerTtInitListener())
                // The security observer and MetaSec are set up only on the same path as the tt
                // init.
                BytedanceSecurity.registerDataObserver()
                BytedanceSecurity.initMetaSec(BaseApplication.context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(
                RuntimeException(StringDecoder.decode("", "") + e),
                ThreadUtils.mainThread,
            )
        }
        // This event is tracked even when an init step above failed. It is not tracked when the
        // early restricted return fires.
        AdEventTracker.track(StringDecoder.decode("", ""))
    }

    /** 是否准备好广告sdk可以使用 */
    fun isAdReady(): Boolean {
        val context = AdSdkManager.getInstance().context
        val userProperty = AdSdkManager.getInstance().userProperty
        // Both values must be non-null; either one missing counts as not ready.
        return context != null && userProperty != null
    }

    /** 广告sdk调试信息 */
    fun debugInfo(): String =
        "sdk=${AdSdkManager.getInstance().sdkVersion} user=${AdSdkManager.getInstance().userProperty}"

    /**
     * 按需初始化广告sdk，未准备好时进行初始化
     */
    fun initIfNeeded(coldBoot: Boolean, from: String) {
        // Validation runs on every call, even when the SDK is already ready.
        ParamValidator.validateArgs(StringDecoder.decode("", "") + from)
        if (!isAdReady()) {
            initAdSdk(coldBoot, from)
        }
    }

    /**
     * 创建新的渲染器
     */
    fun newRenderer(source: Int, coldBoot: Boolean): AdRenderer? = when (source) {
        // Source 1 gives a NativeAdRenderer on cold boot and a FeedAdRenderer otherwise.
        1 -> if (coldBoot) {
            NativeAdRenderer()
        } else {
            FeedAdRenderer()
        }

        2 -> DrawAdRenderer()
        3 -> TemplateAdRenderer()
        else -> null
    }
}
