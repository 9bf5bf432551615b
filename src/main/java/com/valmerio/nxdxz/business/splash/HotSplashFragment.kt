/*
 * Shows a splash ad over the current screen and then leaves. onInit starts a timeout coroutine
 * that calls goBack, logs an event and starts loading the ad. A loaded ad cancels that timeout so
 * the ad can stay on screen. A load error cancels it and leaves at once, and the ad's own callback
 * leaves on success or failure. The back key is swallowed while this fragment is showing.
 */
package com.valmerio.nxdxz.business.splash

import decoder.StringDecoder
import analytics.events.AnalyticsTracker
import app.ads.ActionCallback
import ad.insert.SplashAd
import androidx.lifecycle.lifecycleScope
import com.coohua.adsdkgroup.model.splash.CAdSplashData
import com.dreamlin.base.ui.BaseFragment
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.ActivitySplashBinding
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.ad.AdManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HotSplashFragment : BaseFragment<ActivitySplashBinding>() {

    private var splashJob: Job? = null

    fun loadSplashAd() {
        // Restricted users get no ad and leave immediately.
        if (GlobalInstance.isRestricted) {
            goBack()
            return
        }
        AdManager.initIfNeeded(false, HotSplashFragment::class.java.name)
        // When the ad config has no splash value, no ad is created, so only the timeout ends this
        // screen.
        GlobalInstance.commonConfig?.adConf()?.splash?.let {
            val splashAd = SplashAd.create(
                requireActivity(),
                StringDecoder.decode("", ""),
                0,
                binding.rootFrame,
                it.toInt(), object : ActionCallback() {
                override fun onSuccess() {
                    goBack()
                }
                override fun onFailure() {
                    goBack()
                }
            })
            splashAd.setLoadCallback { splashData ->
                onSplashLoaded(this@HotSplashFragment, splashData)
            }
            splashAd.setErrorCallback { code ->
                onSplashFailed(this, code)
            }
            splashAd.show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onInit() {
        // delay takes milliseconds, so without a config the screen waits 5.2 seconds.
        val timeout = GlobalInstance.commonConfig?.splashAdTimeOut ?: 5200L
        splashJob = lifecycleScope.launch {
            delay(timeout)
            goBack()
        }
        AnalyticsTracker.trackSingle(StringDecoder.decode("", ""))
        loadSplashAd()
    }

    companion object {

        fun onSplashLoaded(splashFragment: HotSplashFragment, splashData: CAdSplashData<*>?) {
            // Cancelling the timeout leaves the ad callback as the only way out.
            splashFragment.splashJob?.cancel()
            AnalyticsTracker.trackSingle(StringDecoder.decode("", ""))
        }

        fun onSplashFailed(splashFragment: HotSplashFragment, errorCode: String?) {
            splashFragment.splashJob?.cancel()
            splashFragment.goBack()
        }

    }

}
