/*
 * Loads and plays a rewarded video ad for one activity, with state shared across all instances
 * kept in the companion object: the in-flight loading flag, its request time, the last reward time
 * and the load timeout. Callers build an instance with create(), then call show(). show() runs its
 * gates: preload enabled, no fresh in-flight load, mock mode, restricted or no-ad mode, and a
 * three-second cooldown after the last reward. If all pass, it shows the tip toast and calls
 * loadAd(). loadAd() requests the ad from SdkAdLoader, plays direct-render ads, and reports either
 * a rewarded close to VideoAdReporter or a failure to resultCallback.
 */
package com.valmerio.nxdxz.helper.ad.base

import adlistener.AdLoadListener
import adlistener.AdRewardListener
import adsdk.bridge.AdSdkManager
import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.coohua.adsdkgroup.config.BaseAdRequestConfig
import com.coohua.adsdkgroup.loader.SdkAdLoader
import com.coohua.adsdkgroup.model.video.CAdVideoData
import com.dreamlin.base.call.Call
import com.dreamlin.base.call.DCall
import com.dreamlin.utils.SpanUtils
import com.dreamlin.utils.ThreadUtils
import com.dreamlin.utils.Toast
import com.tencent.bugly.crashreport.CrashReport
import com.valmerio.nxdxz.config.ProConfigs
import com.valmerio.nxdxz.exceptions.AdException
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.ad.AdManager
import ads.insert.InsertAdManager
import kotlin.random.Random
import org.cocos2dx.javascript.AppActivityObserver
import app.ads.VideoAdReporter
import decoder.StringDecoder

class AdVideo {
    var activity: Activity? = null

    private var adPage: String? = null
    private var position = 0
    private var requestPosId = 0

    var videoCallback: DCall<CAdVideoData<*>>? = null

    private var tips: TipList? = null
    private var listener: VideoAdReporter? = null

    private var loadStartTime: Long = 0
    /**
     * Reset to false by onAdShow and set to true by onReward, so onAdClose only reports completion
     * when a reward arrived during the current showing.
     */
    @Volatile
    private var rewarded = false

    var loadCall: Call? = null

    fun show(): AdVideo? {
        if (!AdSdkManager.getInstance().preloadEnabled) {
            Toast.show(StringDecoder.decode("", ""))
            return this
        }

        // loading is shared by every instance, so only one load runs at a time. With a 5000 ms
        // timeout, a request made 2000 ms ago makes this call show a toast and return, while one
        // made 6000 ms ago is treated as stale and cleared.
        if (loading) {
            if (System.currentTimeMillis() - requestTime < timeout) {
                Toast.show(StringDecoder.decode("", ""))
                return this
            } else {
                loading = false
            }
        }
        // Mock mode makes no SDK request and never sets loading. The positive button reports
        // completion with a fixed 100, and the negative button goes to resultCallback.
        if (ProConfigs.mockVideo) {
            AlertDialog.Builder(activity!!)
                .setTitle(StringDecoder.decode("", ""))
                .setMessage(StringDecoder.decode("", ""))
                .setPositiveButton(StringDecoder.decode("", "")) { dialog, which ->
                    if (listener != null) {
                        listener!!.videoComplete(100)
                    }
                }
                .setNegativeButton(StringDecoder.decode("", "")) { dialog, which ->
                    if (resultCallback != null) {
                        resultCallback!!.back(StringDecoder.decode("", ""))
                    }
                }
                .create().show()
            return this
        }
        return if (!GlobalInstance.isRestricted && !ProConfigs.noAd) {
            val curTime = System.currentTimeMillis()
            val delta = curTime - lastPlayTime
            // A lastPlayTime of 0 means no reward has been recorded yet. The remaining seconds use
            // integer division: a delta of 1200 shows 3 - 1 = 2, and a delta of 500 shows 3.
            if (lastPlayTime != 0L && delta <= 3_000) {
                Toast.show(StringDecoder.decode("", "") + (3 - delta / 1000) + StringDecoder.decode("", ""))
                resultCallback?.back(StringDecoder.decode("", ""))
                loadCall?.run()
                return this
            }

            // Each tip is appended to the cocos activity's tvToast in its own colour, with a line
            // break first when newline is set. Color.parseColor throws if a tip's colour string
            // cannot be parsed.
            tips?.let {
                val activity = AppActivityObserver.cocosActivity
                val activityTipView = activity?.tvToast
                if (activityTipView != null) {
                    val span = SpanUtils.with(activityTipView)

                    for (tip in it) {
                        if (tip.newline)
                            span.append("\n")

                        span.append(tip.content)
                        span.setForegroundColor(Color.parseColor(tip.color))
                    }

                    span.create()
                    Toast.showView(activityTipView)
                }
            }
            // show() returns whatever loadAd returns, which is null when activity is null.
            loadAd(null)
        } else {
            // Restricted or no-ad mode skips the ad and reports completion with a random value
            // from 10 to 99, because the upper bound is exclusive.
            listener?.videoComplete(Random.nextInt(10, 100))
            this
        }
    }

    /**
     * Returns this so it can be chained with show().
     */
    fun setResultCallback(cb: DCall<String>) = this.apply {
        resultCallback = cb
    }

    var resultCallback: DCall<String>? = null

    fun loadAd(container: ViewGroup?): AdVideo? {
        // Returns before touching loading, so a missing activity leaves the shared state as it
        // was.
        if (activity == null) {
            return null
        }
        val requestConfig: BaseAdRequestConfig = BaseAdRequestConfig.Builder()
            .setRequestPosId(requestPosId)
            .setGoldPostion(false)
            .setAdPage(adPage)
            .setPosition(position)
            .build()
        loading = true
        Log.e(TAG, StringDecoder.decode("", "") + AdManager.debugInfo())
        loadStartTime = System.currentTimeMillis()
        // requestTime is what show() compares against timeout to decide whether an in-flight load
        // is still fresh.
        requestTime = loadStartTime
        SdkAdLoader.loadVideo(
            activity!!, requestConfig,
            object : AdLoadListener<CAdVideoData<*>>() {


                override fun onAdLoad(data: CAdVideoData<*>) {
                    val loadDuration = System.currentTimeMillis() - loadStartTime
                    // A load that arrives after the timeout is dropped without being shown.
                    // resultCallback is notified and loading is cleared, so the next show() can
                    // request again.
                    if (loadDuration > timeout) {
                        resultCallback?.back(StringDecoder.decode("", ""))
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        loading = false
                        return
                    }
                    // The loaded data goes to videoCallback on the UI thread before the render
                    // type is checked, so every loaded ad reaches it.
                    if (videoCallback != null) {
                        ThreadUtils.runOnUiThread {
                            videoCallback?.back(data)
                        }
                    }
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + data.adType)
                    //直出广告
                    if (data.renderType == 1) {
                        data.showAd(activity)
                        data.setRewardAdListener(object : AdRewardListener {
                            override fun onVideoComplete() {}

                            override fun onVideoProgress(progress: Long, duration: Long) {
                                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }

                            override fun onVideoStart() {
                                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }

                            override fun onVideoPause() {
                                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }

                            override fun onDownloadFinished() {
                                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }

                            override fun onInstalled() {
                                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }

                            // Closing always clears loading. A rewarded close reports ecpm with
                            // any fraction dropped (12.7 becomes 12), then stamps lastPlayTime,
                            // which starts the three-second cooldown in show(), and bumps the
                            // insert-ad count. A rewarded close with no listener reports nothing.
                            override fun onAdClose() {
                                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                loading = false
                                if (listener != null && rewarded) {
                                    listener?.videoComplete(
                                        data.ecpm.toDouble().toInt(),
                                        AdSdkManager.getInstance().sdkVersion,
                                        data.config.adid,
                                        data.config.hid
                                    )
                                    lastPlayTime = System.currentTimeMillis()
                                    InsertAdManager.increaseCount()
                                } else if (!rewarded)
                                    resultCallback?.back(StringDecoder.decode("", ""))
                            }

                            override fun onAdClick(v: View) {}

                            override fun onAdShow() {
                                rewarded = false
                            }

                            override fun onReward() {
                                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                rewarded = true
                            }
                        })
                    }
                }

                // Failures are posted to CrashReport with code 1000, and the SDK message is
                // delivered to resultCallback on the UI thread.
                override fun onAdFail(errMsg: String?) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    CrashReport.postCatchedException(
                        AdException(
                            StringDecoder.decode("", ""),
                            1000,
                            errMsg
                        ), ThreadUtils.mainThread
                    )
                    if (resultCallback != null) {
                        ThreadUtils.runOnUiThread {
                            resultCallback?.back(errMsg)
                        }
                    }
                    loading = false
                }
            }
        )
        return this
    }

    companion object {
        val TAG = StringDecoder.decode("", "")
        private var loading = false
        private var requestTime: Long = 0

        /**
         * Lets outside code set or clear the shared loading flag that show() checks.
         */
        fun setLoading(isLoading: Boolean) {
            loading = isLoading
        }

        fun create(
            activity: Activity,
            adPage: String,
            position: Int,
            listener: VideoAdReporter?,
            requestPosId: Int,
            tips: TipList?
        ): AdVideo {
            val adVideo = AdVideo()
            adVideo.activity = activity
            adVideo.adPage = adPage
            adVideo.position = position
            adVideo.listener = listener
            adVideo.tips = tips
            adVideo.requestPosId = requestPosId
            return adVideo
        }

        fun isLoading(): Boolean {
            return loading
        }

        /**
         * Lets outside code set the cooldown reference time, for example 0 to skip the
         * three-second wait.
         */
        fun setLastPlayTime(lastPlayTime: Long) {
            this.lastPlayTime = lastPlayTime
        }

        private var lastPlayTime: Long = 0
        /**
         * Taken from commonConfig's videoTimeout, or 5000 ms when the config is absent. Being
         * lazy, it is computed once and later config changes are not picked up.
         */
        val timeout: Long by lazy {
            GlobalInstance.commonConfig?.videoTimeout ?: 5_000L
        }

        /**
         * Forcing evaluation here fixes the value at companion load, so a commonConfig that is
         * still null at that moment leaves it at 5000 ms.
         */
        init {
            // Resolve the timeout as soon as the class is loaded
            timeout
        }
    }
}
