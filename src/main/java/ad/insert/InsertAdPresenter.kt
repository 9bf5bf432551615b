/*
 * Requests an insert ad for one configured slot, attaches it to a parent view, and decides when it
 * may be shown. A caller builds an instance with create, optionally sets the close, load and fail
 * callbacks, then calls loadAd. On success the returned CAdData is stored, the load callback runs
 * on the UI thread, and setupAdListeners renders the ad and binds its close, click, event,
 * download and dislike handlers. showAd either renders at once or hands the presenter to
 * InsertAdManager's queue. destroyAd recycles the renderer and destroys the stored ad.
 */
package ad.insert

import decoder.StringDecoder
import adlistener.AdDownloadListener
import adlistener.AdEventListener
import adlistener.AdLoadListener
import adlistener.DislikeListener
import ads.insert.InsertAdManager
import ad.view.AdRenderer
import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.coohua.adsdkgroup.config.BaseAdRequestConfig
import com.coohua.adsdkgroup.loader.SdkAdLoader
import com.coohua.adsdkgroup.model.CAdData
import com.dreamlin.base.call.Call
import com.dreamlin.base.call.DCall
import com.dreamlin.extension.view.dp
import com.dreamlin.utils.ThreadUtils
import com.heytap.msp.mobad.api.R
import com.tencent.bugly.crashreport.CrashReport
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.exceptions.AdException
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.ad.AdManager
import com.valmerio.nxdxz.helper.ad.base.AdVideo
import kotlin.jvm.JvmOverloads
import org.cocos2dx.javascript.AppActivity

class InsertAdPresenter {
    /**
     * Passed unchanged into the request config in loadAd.
     */
    private var position = 0
    private var activity: Activity? = null
    private var ad: CAdData<*>? = null
    private var adPage: String? = null
    private var renderer: AdRenderer? = null
    private var loadCallback: DCall<CAdData<*>>? = null
    private var failCallback: DCall<String>? = null
    private var adWidth = 0
    private var adHeight = 0
    private var adId = 0
    private var parentView: ViewGroup? = null
    /**
     * Set by loadAd and read later by bindRenderer, so a renderer always reflects the most recent
     * loadAd call.
     */
    private var fullScreen = false

    //广告关闭后外部需要执行的操作
    private var closeCallback: Call? = null
    private var dislikeListener: DislikeListener? = null
    /**
     * Acts only when adId equals the configured insert id and cAdData is non-null, and only while
     * the app lifecycle state is 1. An AppActivity must be in front with no video ad loading.
     * Otherwise the presenter is queued, unless isClipBoardShow is true, in which case nothing
     * happens. Any other activity skips rendering while a video loads and is never queued.
     */
    fun showAd(isClipBoardShow: Boolean, cAdData: CAdData<*>?) {
        val adConf = GlobalInstance.commonConfig?.adConf()
        if (adConf?.insert == adId && cAdData != null) {
            // 游戏位于前台时直接显示，否则填入队列
            if (App.application.lifecycleState == 1) {
                if (activity is AppActivity) {
                    val appActivity = activity as AppActivity
                    if (appActivity.onFronted && !AdVideo.isLoading()) {
                        cAdData.renderScreen(activity);
                    } else if (!isClipBoardShow) {
                        InsertAdManager.enqueueTask(this@InsertAdPresenter)

                    }
                } else {
                    if (!AdVideo.isLoading()) {
                        cAdData.renderScreen(activity);
                    }

                }

            }

        }
    }

    /**
     * Does nothing before an ad is loaded or set.
     */
    fun resumeAd() {
        if (ad != null) {
            ad!!.resume()
        }
    }

    fun getAd(): CAdData<*>? {
        return ad
    }

    /**
     * Builds a renderer from the ad's renderType and the fullScreen flag, then renders into
     * parentView. With a null activity or null data it does nothing. A NullPointerException during
     * setup is printed and swallowed, which can leave renderer assigned but not rendered.
     */
    fun bindRenderer(data: CAdData<*>?) {
        try {
            if (activity != null && data != null) {
                val renderType = data.renderType
                renderer = AdManager.createRenderer(renderType, fullScreen)

                renderer?.let {
                    // Once the ad is shown, a big-image slot (adId matching staticImage or
                    // fixedImage) gets a white parent background only for ad types 1007 and 1014.
                    // Every other slot instead gets a 10dp padding on all four sides.
                    it.setShownCall(Call {
                        val adConf = GlobalInstance.commonConfig?.adConf()
                        val isBigImage =
                            adConf?.staticImage == adId || adConf?.fixedImage == adId
                        if (isBigImage) {
                            if (data.adType == 1007 || data.adType == 1014) {
                                parentView?.setBackgroundColor(Color.WHITE)
                            }
                        } else {
                            val padding = 10.dp.toInt()
                            parentView?.setPadding(
                                padding,
                                padding,
                                padding,
                                padding
                            )
                        }
                    })
                    it.setClickCall(Call {

                    })

                    it.render(data, activity!!, parentView)
                }

            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun setupAdListeners(data: CAdData<*>) {
        // With no parent view there is nothing to bind, so no handlers or listeners are set.
        val parentView = parentView ?: return

        // Holds only the ad container. The same list is passed as both view lists to
        // registerClickView, and it can hold null if the container is not found.
        val targets: MutableList<View?> = ArrayList()
        //目前只有广告主区域可以点击
        val adContainer = parentView.findViewById<View>(R.id.ad_container)
        val imgClose = parentView.findViewById<View>(com.alimm.tanx.ui.R.id.iv_close)
        // The close button destroys the ad before running the close callback. If the view is
        // absent, no close handler is set.
        imgClose?.setOnClickListener { v ->
            destroyAd()
            if (closeCallback != null) {
                closeCallback!!.run()
            }
        }
        targets.add(adContainer)
        // Types 1 to 3 render through a renderer. Type 4 renders itself as a screen, following
        // showAd's foreground rule but without its video-loading check. Any other type is not
        // rendered here.
        when (data.renderType) {
            1, 2, 3 -> bindRenderer(data);

            4 -> {
                if (App.application.lifecycleState == 1) {
                    if (activity is AppActivity) {
                        val appActivity = activity as AppActivity
                        if (appActivity.onFronted) {
                            data.renderScreen(activity)
                        }
                    } else {
                        data.renderScreen(activity)
                    }

                }
            }
        }
        data.registerClickView(activity, parentView, targets, targets)
        data.setAdEventListener(object : AdEventListener {
            override fun onAdShow() {
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + System.currentTimeMillis())
            }

            // Forwards the click to the renderer, if one was created.
            override fun onAdClick(view: View) {
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                renderer?.notifyClick()
            }

            // The SDK's own close event only runs the callback. Unlike the close button, it does
            // not call destroyAd.
            override fun onAdClose() {
                if (closeCallback != null) {
                    closeCallback!!.run()
                }
            }

            override fun onAdComplete() {

            }

            override fun onRenderFail() {
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            override fun onADStatusChanged() {
            }

            override fun onAdSkip() {
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        })
        data.setDownLoadListener(DownloadListener())
        // Choosing a dislike option hides the whole parent view, then forwards the choice to
        // dislikeListener if one is set.
        data.setDislikeListener(object : DislikeListener {
            override fun onSelected(position: Int, value: String?) {
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
                this@InsertAdPresenter.parentView?.visibility = View.GONE
                if (dislikeListener != null) {
                    dislikeListener!!.onSelected(position, value)
                }
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Either part may be missing: the renderer exists only after bindRenderer, and the ad only
     * after a load or setAd.
     */
    fun destroyAd() {
        renderer?.let {
            it.recycle()
        }
        if (ad != null) {
            ad!!.destroy()
        }
    }

    @JvmOverloads
    fun loadAd(fullScreen: Boolean = false): InsertAdPresenter {
        if (GlobalInstance.isRestricted) return this
        this.fullScreen = fullScreen;
        // 广告请求参数
        val config = BaseAdRequestConfig.Builder()
            .setRequestPosId(adId)
            .setGoldPostion(false)
            .setAdPage(adPage)
            .setAdWidth(adWidth)
            .setAdHeight(adHeight)
            .setPosition(position)
            .setParentView(parentView)
            .build()
        SdkAdLoader.loadInsertAd(activity, config, object : AdLoadListener<CAdData<*>>() {
            // The ad is stored before the destroyed-activity check. As a result, a load that
            // arrives after the activity is gone still leaves an ad for destroyAd, but it triggers
            // no callback and binds no listeners.
            override fun onAdLoad(ad: CAdData<*>) {
                this@InsertAdPresenter.ad = ad
                if (activity != null && activity!!.isDestroyed) {
                    return
                }
                if (loadCallback != null) {
                    ThreadUtils.runOnUiThread { loadCallback?.back(ad) }
                }
                setupAdListeners(ad)
            }

            // The report module is picked by the first configured id that equals adId, checked as
            // big image, then insert, then banner, then a fallback. For example, an adId matching
            // both staticImage and insert is reported as big image. The report uses code 1001
            // before the fail callback runs on the UI thread.
            override fun onAdFail(msg: String?) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val adConf = GlobalInstance.commonConfig?.adConf()
                val isBigImage = adConf?.staticImage == adId || adConf?.fixedImage == adId
                val module: String = if (isBigImage) {
                    StringDecoder.decode("", "")
                } else if (adConf?.insert == adId) {
                    StringDecoder.decode("", "")
                } else if (adConf?.banner == adId) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
                CrashReport.postCatchedException(
                    AdException(
                        module,
                        1001,
                        msg
                    ), ThreadUtils.mainThread
                )
                if (failCallback != null) {
                    ThreadUtils.runOnUiThread { failCallback?.back(msg) }
                }
            }
        })
        return this
    }

    fun setCloseCallback(call: Call?): InsertAdPresenter {
        closeCallback = call
        return this
    }

    /**
     * Replaces the ad used by getAd, resumeAd and destroyAd without binding any listeners or
     * rendering.
     */
    fun setAd(ad: CAdData<*>?) {
        this.ad = ad
    }

    fun setFailCallback(call: DCall<String>?): InsertAdPresenter {
        failCallback = call
        return this
    }

    fun setLoadCallback(callback: DCall<CAdData<*>>): InsertAdPresenter {
        loadCallback = callback
        return this
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the presenter. It only logs
     * download and install events and ignores idle state and progress.
     */
    class DownloadListener : AdDownloadListener {
        override fun onIdle() {}
        override fun onDownloadStart() {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        override fun onDownloadProgress(percent: Long, total: Long) {}
        override fun onDownloadFinished() {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        override fun onDownloadFailed() {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        override fun onInstalled() {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        override fun onInstallStart(name: String?, des: String?) {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    companion object {
        /**
         * The only way to fill these private fields. loadAd and the rendering methods read them,
         * so a presenter made with the bare constructor requests with adId 0 and a null activity
         * and parent view.
         */
        fun create(
            activity: Activity?,
            adPage: String?,
            position: Int,
            parentView: ViewGroup?,
            adId: Int,
            adWidth: Int,
            adHeight: Int
        ): InsertAdPresenter {
            val insertAdPresenter = InsertAdPresenter()
            insertAdPresenter.activity = activity
            insertAdPresenter.adPage = adPage
            insertAdPresenter.position = position
            insertAdPresenter.parentView = parentView
            insertAdPresenter.adId = adId
            insertAdPresenter.adWidth = adWidth
            insertAdPresenter.adHeight = adHeight
            return insertAdPresenter
        }
    }
}
