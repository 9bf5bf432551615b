/*
 * Wraps splash-ad startup behind a small builder: callers build an instance with create, attach
 * load and error callbacks with the chained setters, then call show. show branches on the global
 * strategy id. Ids 0–2 load a splash through SdkAdLoader, forward the data to the load callback
 * and render it into the container, with SplashAdListener mapping later splash events onto the
 * ActionCallback. Id 3 instead schedules pending interstitial tasks, restores common config, may
 * request permissions, initialises AdManager and preloads an interstitial whose close or absence
 * ends in the error callback.
 */
package ad.insert

import adlistener.AdLoadListener
import adlistener.SplashAdCallback
import android.app.Activity
import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads.ActionCallback
import com.coohua.adsdkgroup.config.AdConfigData
import com.coohua.adsdkgroup.loader.SdkAdLoader
import com.coohua.adsdkgroup.model.CAdData
import com.coohua.adsdkgroup.model.splash.CAdSplashData
import com.dreamlin.base.call.DCall
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.utils.ThreadUtils
import com.tencent.bugly.crashreport.CrashReport
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.entity.CommonConfig
import com.valmerio.nxdxz.exceptions.AdException
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.PermissionsHelper
import com.valmerio.nxdxz.helper.ad.AdManager
import core.AdLog
import ads.insert.InsertAdManager
import decoder.StringDecoder

/**
 * 将开屏广告进行的封装.
 *
 */
class SplashAd {

    /**
     * 接口回调检测接口
     */
    private var listener: ActionCallback? = null

    /**
     * Passed unchanged to SdkAdLoader.loadSplash, so it only matters for strategies 0–2.
     */
    private var fetchTimeout: Int = 0

    /**
     * Force-unwrapped throughout strategy 3, so create must be given a live activity.
     */
    private var activity: Activity? = null

    private var slotId: String? = null

    /** 开屏广告容器 */
    private var container: ViewGroup? = null

    /** 广告位编号 */
    private var position: Int = 0

    /** 广告加载回调 */
    private var loadCallback: DCall<CAdSplashData<*>>? = null

    /** 广告加载错误回调 */
    private var errorCallback: DCall<String>? = null

    /**
     * Reads the outer listener at event time: a click becomes onSuccess, while skip, time-over and
     * error each become onFailure. A display event does nothing, and a null listener drops every
     * event.
     */
    class SplashAdListener(private val splashAd: SplashAd) : SplashAdCallback {
        override fun onAdClicked() {
            splashAd.listener?.onSuccess()
        }

        /** 广告展示回调 */
        override fun onAdShow() {

        }

        /** 广告跳过回调 */
        override fun onAdSkip() {
            AdLog.log(StringDecoder.decode("", ""))
            splashAd.listener?.onFailure()
        }

        /** 时间结束回调 */
        override fun onAdTimeOver() {
            AdLog.log(StringDecoder.decode("", ""))
            splashAd.listener?.onFailure()
        }

        /** 错误回调 */
        override fun onError(msg: String?) {
            AdLog.log(StringDecoder.decode("", ""))
            splashAd.listener?.onFailure()
        }

    }

    /**
     * 通知广告已经成功加载
     */
    private fun notifyLoadDone(adData: CAdData<*>?) {
        // Called from the interstitial presenter's load callback under strategy 3.
        loadCallback?.back(null)
    }

    /**
     * 通知错误回调
     */
    private fun notifyLoadError() {
        // Reached when the interstitial closes or when no presenter could be built.
        errorCallback?.back(StringDecoder.decode("", ""))
    }

    /**
     * 执行弹窗管理器中等待的任务
     */
    private fun runPendingInsertTasks() {
        // Runs one second after show under strategy 3, via the activity's main looper.
        InsertAdManager.runPendingTasks()
    }

    private fun registerActivity() {
        // Identifies the caller to AdManager by the activity's class name.
        AdManager.initIfNeeded(false, activity!!::class.java.name)
    }

    fun show(): SplashAd {

        // Read on every show call. Ids outside 0–3 match no branch, so nothing loads and no
        // callback ever fires.
        when (AdConfigData.getInstance().strategyId) {
            0, 1, 2 -> {
                SdkAdLoader.loadSplash(activity, position, false,
                        slotId, fetchTimeout, object : AdLoadListener<CAdSplashData<*>>() {

                    // The load callback fires before the listener is attached and before
                    // rendering, and it still fires when the container is null and nothing is
                    // rendered.
                    override fun onAdLoad(adData: CAdSplashData<*>) {
                        loadCallback?.apply { back(adData) }
                        adData.setSplashAdListener(SplashAdListener(this@SplashAd))
                        container?.let {
                            adData.renderSplash(activity, it)
                        }
                    }

                    override fun onAdFail(msg: String?) {
                        AdLog.log(StringDecoder.decode("", ""))
                        // The failure is reported to Bugly with code 1001 and the SDK message,
                        // attributed to the main thread.
                        CrashReport.postCatchedException(AdException(StringDecoder.decode("", ""),
                                1001, msg), ThreadUtils.mainThread)
                        // The raw SDK message is forwarded and may be null.
                        errorCallback?.back(msg)
                    }

                })
            }

            3 -> {
                // 延迟一秒后执行等待中的弹窗任务
                Handler(activity!!.mainLooper).postDelayed({
                    runPendingInsertTasks()
                }, 1000)
                // The config is restored from storage only when the user status is not 1.
                // Otherwise it stays whatever is already in memory.
                if (App.application.userStatus() != 1) {
                    // 内存中没有通用配置时, 从 MMKV 读取
                    if (GlobalInstance.commonConfig == null) {
                        // The stored entry is keyed by the CommonConfig class name.
                        val strCommonConfig = CoreMMKV.mmkv.decodeParcelable(CommonConfig::class.java.name, CommonConfig::class.java)
                        if (strCommonConfig != null) {
                            GlobalInstance.commonConfig = strCommonConfig
                        }
                    }
                }
                //请求必备权限
                if (PermissionsHelper.restoreCachedDeviceInfo()) {
                    // The cast throws ClassCastException if the activity is not a
                    // FragmentActivity. The result lambda ignores the outcome.
                    PermissionsHelper.applyPermissions(activity!!, activity as FragmentActivity) {}
                }
                var insertAdPresenter: InsertAdPresenter? = null
                // Without config, AdManager setup is deferred to a later main-loop turn; with
                // config it runs immediately.
                if (GlobalInstance.commonConfig == null) {
                    Handler(activity!!.mainLooper).post { registerActivity() }
                } else {
                    AdManager.initIfNeeded(false, activity!!::class.java.name)
                }
                //预加载插屏; 没有通用配置时不加载, 直接通知错误回调
                val presenter = GlobalInstance.commonConfig?.adConf()?.insert?.let {
                    InsertAdPresenter
                        .create(activity, StringDecoder.decode("", ""), 0, container,
                                it, 350, 650)
                }
                presenter?.setLoadCallback { adData: CAdData<*> -> notifyLoadDone(adData) }
                presenter?.setFailCallback { msg ->
                    Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + msg)
                    // Destroys the presenter through the local variable, which is only assigned
                    // after loadAd returns.
                    insertAdPresenter?.destroyAd()
                }
                /*广告关闭后, 通知错误回调*/
                presenter?.setCloseCallback { notifyLoadError() }
                // The presenter is null unless config, its ad settings and the insert entry all
                // exist; the setters above are then skipped and the error callback fires right
                // away.
                presenter?.loadAd() ?: notifyLoadError()
                insertAdPresenter = presenter
                // Reset each time strategy 3 runs, after the interstitial is set up.
                InsertAdManager.resetSessionCount()
            }
        }

        // Returns the same instance so calls can be chained after show.
        return this
    }

    fun setLoadCallback(loadCallback: DCall<CAdSplashData<*>>): SplashAd {
        this.loadCallback = loadCallback
        return this
    }

    fun setErrorCallback(errorCallback: DCall<String>): SplashAd {
        this.errorCallback = errorCallback
        return this
    }

    companion object {

        /**
         * 静态工厂创建 SplashAd 实例
         */
        fun create(activity: Activity, slotId: String?, fetchTimeout: Int, container: ViewGroup?, position: Int, listener: ActionCallback?): SplashAd {
            // The constructor leaves every field null or zero, so this factory is the only place
            // they are filled.
            val splashAd = SplashAd()
            splashAd.activity = activity
            splashAd.slotId = slotId
            splashAd.fetchTimeout = fetchTimeout
            splashAd.container = container
            splashAd.position = position
            splashAd.listener = listener
            return splashAd
        }
    }
}
