/*
 * Drives the launch screen: it checks a stored agreement acceptance, starts login through
 * SplashViewModel, reacts to the view model's LiveData results, optionally shows a splash ad, and
 * then opens AppActivity. Control runs checkInstall, then initAndNavigate, then a login call on
 * the view model. The configData observer then either navigates at once or goes through
 * startNormalProcess, which requests permissions and calls loadSplashAd. Ad failure, ad error,
 * missing ad config and a repeated entry all lead to navigateAfterLogin, which may put a
 * LoginFragment in front of enterMainActivity. The flags tokenExpired, accessKeyReceived and
 * proceeding carry state between these callbacks, and the companion object keeps one process-wide
 * timer for periodic online reports.
 */
package com.valmerio.nxdxz.business.splash

import decoder.StringDecoder
import remote.ModeResult
import query.ModeQuery
import callback.ResultCallback
import tracking.PendingEvent
import ad.insert.SplashAd
import analytics.events.AnalyticsTracker
import android.app.ActivityManager
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.ads.ActionCallback
import app.ui.AppDeviceUtils
import app.ui.ParamValidator
import version.VersionComparator
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.base.ui.VMActivity
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import com.dreamlin.extension.jumpTo
import com.dreamlin.extension.showToast
import com.dreamlin.utils.Toast
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.business.market.MarketAgreement
import com.valmerio.nxdxz.common.extension.launchDelayed
import com.valmerio.nxdxz.common.service.CommonApi
import com.valmerio.nxdxz.databinding.ActivitySplashBinding
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.PermissionsHelper
import com.valmerio.nxdxz.helper.ad.AdManager
import com.valmerio.nxdxz.wxapi.WXPlatform
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.javascript.AppActivity

class SplashActivity : VMActivity<ActivitySplashBinding, SplashViewModel>() {
    private var choiceDialog: AlertDialog? = null
    /**
     * Status of the last failed login step, read only when the retry button is pressed, so the
     * single reused dialog always retries the most recent failure: 0 is key login, 1 account
     * login, 2 register query and 4 user login query.
     */
    private var choiceStatus: Int? = null

    /**
     * Lazy, so the player is built on the first start, pause, isPlaying or release call; both
     * channels play at volume 0.8.
     */
    private val bgmPlayer: MediaPlayer by lazy {
        MediaPlayer.create(this, R.raw.cocostudio).apply { setVolume(0.8F, 0.8F) }
    }

    /**
     * Built once and reused. The positive button retries login by key, and the negative button
     * ends the app through killSelf.
     */
    private val tokenDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(R.string.access_token_value)
            .setPositiveButton(StringDecoder.decode("", "")) { _, _ ->
                viewModel.loginByKey()
                tokenDialog.dismiss()
            }
            .setNegativeButton(StringDecoder.decode("", "")) { _, _ ->
                tokenDialog.dismiss()
                killSelf()
            }
            .create()
    }

    override fun getViewModelClass() = SplashViewModel::class.java

    override fun getLayoutId() = R.layout.activity_splash

    /**
     * Set when a token expiry is reported; startNormalProcess uses it once to call initSensors and
     * then clears it.
     */
    private var tokenExpired = false
    /**
     * Set when registerKeyData delivers a value; loadSplashAd then skips the ad and goes straight
     * to navigation.
     */
    private var accessKeyReceived = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (GlobalInstance.isStringEqualD()) {
            binding.logoImage.setImageResource(R.drawable.logo_hz)
            binding.titleText.setBackgroundResource(R.drawable.ic_gamerun_title)
        }

        // Asynchronous remote query. A result code of exactly 1 turns test mode on, any other code
        // or a null result turns it off, and a failure leaves it unchanged.
        ModeQuery.query(App.application, null, StringDecoder.decode("", ""), DeviceInfo.getChannel(), StringDecoder.decode("", ""), object : ResultCallback<ModeResult> {
            override fun onSuccess(result: ModeResult?) {
                App.setTestMode(result?.getCode() == 1)
            }

            override fun onFailed(message: String) {}
        })

        observeViewModel()
        // Starts the agreement and login chain, whose results come back through the observers
        // registered just above.
        checkInstall()
    }

    override fun onDestroy() {
        super.onDestroy()
        bgmPlayer.release()
    }

    /**
     * Only failure acts: it hides the ad container and continues navigation, while onSuccess does
     * nothing here.
     */
    class SplashAdListener(private val activity: SplashActivity) : ActionCallback() {
        override fun onSuccess() {}

        override fun onFailure() {
            activity.binding.rootFrame.visibility = View.INVISIBLE
            activity.navigateAfterLogin()
        }
    }

    override fun onInit() {
        App.application.setStateCode(1)
        ParamValidator.validateArg(StringDecoder.decode("", ""))
        if (GlobalInstance.isMarketChannel()) {
            binding.backgroundImage.visibility = View.INVISIBLE
        }
    }

    /**
     * A relaunch intent delivered to this existing instance runs the agreement check and login
     * chain again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkInstall()
    }

    private var lastBackPressTime = 0L
    override fun onResume() {
        super.onResume()
        // Music is skipped in test mode. The wechatBindState observer starts the player itself if
        // test mode was set later.
        if (!App.isTestMode()) {
            bgmPlayer.start()
        }
    }

    override fun onStop() {
        super.onStop()
        bgmPlayer.pause()
    }

    /**
     * A visible BaseFragment handles back first, and default handling runs only if it returns
     * false. Otherwise two presses within 800 ms exit: presses at 1000 and 1500 ms exit, while
     * presses at 1000 and 2000 ms only show the toast.
     */
    override fun onBackPressed() {
        if (getCurrentFragment()?.isAdded == true // 当前显示的页面已经add
            && getCurrentFragment()?.isDetached == false // 当前显示的页面非detach
            && getCurrentFragment() is BaseFragment<*>
        ) {
            if (!(getCurrentFragment() as BaseFragment<*>).onBackPressed()) {
                super.onBackPressed()
            }
            return
        }

        val time = System.currentTimeMillis()
        if (time - lastBackPressTime < 800L) { // 800ms内连续Back
            super.onBackPressed()
        } else {
            showToast(this, R.string.press_again_to_exit)
        }
        // Updated on every press, so a press at 2600 after one at 2000 exits, even though the 2000
        // press only showed the toast.
        lastBackPressTime = time
    }

    override fun handleTokenExpired() {
        super.handleTokenExpired()
        // The flag below is set on every channel, but the dialog is shown only outside the market
        // channel.
        if (!GlobalInstance.isMarketChannel()) {
            tokenDialog.show()
        }
        tokenExpired = true
    }

    fun handleLaunchIntent(intent: Intent?) {
        if (intent == null) return
        // A missing extra defaults to 101, which logs nothing. A value of 5 sends an event with an
        // empty third argument, and any other value sends an event with three decoded arguments.
        val type = intent.getIntExtra(StringDecoder.decode("", ""), 101)
        when (type) {
            101 -> {}
            5 -> {
                AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
            }
            else -> {
                AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    private fun startNormalProcess() {
        // Everything in the lambda runs only once PermissionsHelper invokes it. It records whether
        // notifications are enabled, logs the launch intent type, and moves on to the splash ad.
        PermissionsHelper.applyPermissions(this, this) {
            val notificationEnabled = AppDeviceUtils.isNotificationEnabled()
            AnalyticsTracker.instance.trackStrings(StringDecoder.decode("", ""),
                StringDecoder.decode(
                    if (notificationEnabled) "" else "", if (notificationEnabled) "" else ""))

            if (tokenExpired) {
                AnalyticsTracker.instance.initSensors(StringDecoder.decode("", ""))
                tokenExpired = false
            }

            handleLaunchIntent(intent)
            loadSplashAd()
        }
    }

    private fun observeViewModel() {
        // Existing observers are removed first so that a repeated call does not stack duplicate
        // observers on the same owner.
        viewModel.registerKeyData.removeObservers(this)
        viewModel.configData.removeObservers(this)
        viewModel.wechatBindState.removeObservers(this)
        viewModel.loginKeyData.removeObservers(this)

        viewModel.registerKeyData.observe(this) {
            accessKeyReceived = true
            viewModel.loginByAccount()
        }
        // Without market review, navigation starts directly. If review is set and
        // isNonReviewAllowed holds, test mode is restored from MMKV (default false) and either
        // wechatBindState is set to true or registration is queried. In any other review case,
        // permissions and the splash ad follow.
        viewModel.configData.observe(this) { config ->
            config.save()
            if (!config.marketReview) {
                navigateAfterLogin()
            } else {
                if (GlobalInstance.isNonReviewAllowed()) {
                    App.setTestMode(CoreMMKV.mmkv.decodeBool(StringDecoder.decode("", ""), false))
                    if (App.isTestMode()) {
                        viewModel.wechatBindState.value = true
                    } else {
                        viewModel.queryRegister()
                    }
                } else {
                    startNormalProcess()
                }
            }
        }
        // Persists the bind state and mirrors it into test mode. It also makes sure music is
        // playing, since onResume may have skipped it under test mode, then continues to
        // permissions and the ad.
        viewModel.wechatBindState.observe(this) {
            CoreMMKV.mmkv.encode(StringDecoder.decode("", ""), it)
            App.setTestMode(it)
            if (!bgmPlayer.isPlaying) {
                bgmPlayer.start()
            }
            startNormalProcess()
        }
        // A loginKeyData value is a failure status, which is routed to the retry dialog.
        viewModel.loginKeyData.observe(this) { showErrorDialog(it) }
    }

    private fun showErrorDialog(lockStatus: Int?) {
        choiceStatus = lockStatus
        // Created on the first call only; later calls just update choiceStatus and show the dialog
        // again. A status outside 0, 1, 2 and 4 makes the retry button merely dismiss it.
        if (choiceDialog == null) {
            choiceDialog =
                AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.appstore_err_3).setPositiveButton(StringDecoder.decode("",
                    "")) { _, _ ->
                    when (choiceStatus) {
                        0 -> viewModel.loginByKey(0)
                        1 -> viewModel.loginByAccount(0)
                        2 -> viewModel.queryRegister(0)
                        4 -> viewModel.queryUserLogin(0)
                    }
                    choiceDialog?.dismiss()
                }.setNegativeButton(StringDecoder.decode("",
                    "")) { _, _ ->
                    choiceDialog?.dismiss()
                    killSelf()
                }.create()
        }
        choiceDialog?.show()
    }

    /**
     * Keeps the ad flow from starting twice: a second entry into loadSplashAd navigates
     * immediately instead.
     */
    private var proceeding = false
    private fun loadSplashAd() {
        // Locks on the activity so that checking and setting proceeding happen as one step.
        synchronized (this) {
            ParamValidator.validateArg(StringDecoder.decode("", "") + proceeding)
            if (proceeding) {
                navigateAfterLogin()
                return
            }
            proceeding = true
        }

        if (!GlobalInstance.isAdDisabled()) {
            // With ads enabled but no splash config, a toast is shown and the method returns
            // without navigating or uploading the package list.
            GlobalInstance.commonConfig?.adConf()?.splash ?: return Toast.show(StringDecoder.decode("", ""))
            AdManager.initIfNeeded(true, StringDecoder.decode("", ""))
        }

        // A register key already received skips the ad, and proceeding stays true.
        if (accessKeyReceived) {
            navigateAfterLogin()
            return
        }


        lifecycleScope.launch(Dispatchers.Main) {
            // The config is read again here. When ads are disabled and no splash config exists,
            // navigation continues without an ad.
            val splash = GlobalInstance.commonConfig?.adConf()?.splash
            if (splash != null) {
                SplashAd.create(this@SplashActivity, StringDecoder.decode("", ""), 0, binding.rootFrame, splash, SplashAdListener(this@SplashActivity))
                    .apply {
                        setErrorCallback {
                            navigateAfterLogin()
                        }
                        setLoadCallback {
                            // The loading spinner shown by initAndNavigate is hidden once the ad
                            // has loaded.
                            hideLoading()
                            AnalyticsTracker.instance.trackSingle(StringDecoder.decode("", ""))
                        }
                    }.show()
            } else {
                navigateAfterLogin()
            }
        }
        // Runs right after the coroutine is launched, without waiting for the ad.
        viewModel.uploadPkgList()
    }

    /**
     * When needEnter is true and WeChat binding is required, LoginFragment is shown and enters the
     * main activity from its callback; otherwise the app enters directly. Every call in this class
     * uses the defaults.
     */
    private fun navigateAfterLogin(needEnter: Boolean = true, needGameAction: Boolean = false) {
        if (needEnter && GlobalInstance.needsWxBinding()) {
            ParamValidator.validateArg(StringDecoder.decode("", ""))
            navigateFragment(LoginFragment::class.java.name) {
                LoginFragment { enterMainActivity(needGameAction) }
            }
        } else {
            ParamValidator.validateArg(StringDecoder.decode("", ""))
            enterMainActivity(needGameAction)
        }
    }

    /**
     * Offline mode pulls fake video data and navigates without logging in. Otherwise, once the
     * token is loaded, a null or empty token leads to key login and a present token to account
     * login, and the results return through the observers.
     */
    private fun initAndNavigate(needEnter: Boolean = true) {
        showLoading()
        WXPlatform.regToWx(this)
        if (App.offlineMode) {
            viewModel.pullFakeVideo()
            navigateAfterLogin()
        } else {
            PermissionsHelper.loadToken(this) {
                if (GlobalInstance.token.isNullOrEmpty()) {
                    viewModel.loginByKey()
                } else {
                    viewModel.loginByAccount()
                }
            }
        }
    }

    /**
     * An accepted agreement goes straight to initAndNavigate. Otherwise the market channel shows
     * MarketAgreement and other channels show PopupAgreement. Both treat 0 as acceptance, which is
     * saved before continuing, and any other value as refusal, which ends the process.
     */
    private fun checkInstall() {
        if (VersionComparator.isAgreementAccepted()) {
            initAndNavigate()
        } else {
            if (GlobalInstance.isMarketChannel()) {
                navigateFragment(MarketAgreement::class.java.name) {
                    MarketAgreement {
                        if (it == 0) {
                            VersionComparator.saveAgreement()
                            initAndNavigate()
                        } else {
                            killSelf()
                        }
                    }
                }
            } else {
                navigateFragment(PopupAgreement::class.java.name) {
                    PopupAgreement {
                        if (it == 0) {
                            VersionComparator.saveAgreement()
                            initAndNavigate()
                        } else {
                            killSelf()
                        }
                    }
                }
            }
        }
    }

    private fun killSelf() {
        // 完全退出该应用
        val am = getSystemService(StringDecoder.decode("", "")) as ActivityManager
        // Tasks are finished and removed from recents first, then background processes for this
        // package are killed, and last the current process, after which nothing further here runs.
        am.appTasks.forEach { it.finishAndRemoveTask() }
        // 清除后台进程
        am.killBackgroundProcesses(packageName)
        // 关闭进程
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    private fun hideLoading() {
        binding.loadingLayout.progressBar.visibility = View.GONE
    }

    private fun showLoading() {
        binding.loadingLayout.progressBar.visibility = View.VISIBLE
    }

    /**
     * Sends a pending event carrying the device ID, then starts AppActivity. This activity stays
     * alive another 2000 ms before hiding the spinner and finishing.
     */
    private fun enterMainActivity(hideSplash: Boolean) {
        PendingEvent.create(StringDecoder.decode("", "")).apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), DeviceInfo.getDeviceId())
            send()
        }
        jumpTo(this@SplashActivity, AppActivity::class.java)
        launchDelayed(lifecycleScope, 2000L) {
            hideLoading()
            finish()
        }
    }

    companion object {
        /**
         * Shared by every instance in the process, so at most one report timer is kept here at a
         * time.
         */
        private var timer: Timer? = null

        /**
         * Each run reports online status synchronously on the timer thread. Exceptions are caught
         * and printed, because an uncaught exception in a TimerTask would end the Timer's thread.
         */
        private class ReportTimerTask : TimerTask() {
            override fun run() {
                ParamValidator.validateArg(StringDecoder.decode("", "") + Thread.currentThread().id)
                try {
                    CommonApi.CommonService.instance.reportOnline().execute()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Starts reporting only when the token is ready and the common config enables
         * onlineReport. An existing timer is kept, so repeated calls do not add a second one. The
         * daemon timer first reports after 100 ms, then every 60,000 ms.
         */
        fun resumeTimer() {
            if (!PermissionsHelper.isTokenReady()) return
            GlobalInstance.commonConfig?.run {
                if (onlineReport) {
                    ReentrantLock().run {
                        lock()
                        if (timer == null) {
                            timer = Timer(StringDecoder.decode("", ""), true).apply {
                                schedule(ReportTimerTask(), 100L, 60_000L) // 此处早100毫秒
                            }
                        }
                        unlock()
                    }
                }
            }
        }

        /**
         * Cancelling drops the scheduled task. Nulling the field lets the next resumeTimer create
         * a fresh Timer, since a cancelled java.util.Timer cannot be scheduled again.
         */
        fun pauseTimer() {
            timer?.cancel()
            timer = null
        }
    }
}
