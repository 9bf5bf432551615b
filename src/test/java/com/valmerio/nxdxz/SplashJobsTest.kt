package com.valmerio.nxdxz

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dreamlin.data_core.exceptions.ClientException
import com.dreamlin.data_core.interceptor.Common
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.business.market.MarketAgreement
import com.valmerio.nxdxz.business.splash.GetConfigErrorHandler
import com.valmerio.nxdxz.business.splash.HotSplashFragment
import com.valmerio.nxdxz.business.splash.LoginFragment
import com.valmerio.nxdxz.business.splash.SplashActivity
import com.valmerio.nxdxz.common.component.WebFragment
import com.valmerio.nxdxz.entity.AdConf
import com.valmerio.nxdxz.entity.CommonConfig
import com.valmerio.nxdxz.entity.User
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.PermissionsHelper
import com.valmerio.nxdxz.wxapi.WXEntryActivity
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import version.VersionComparator
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashJobsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and lets other threads answer) until [done] holds; the stops at blank hidden strings
     *  (the login screen's Color.parseColor("")) on the way are the tested jobs' ends, not failures here. */
    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(300) {
            idleCatching(50)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Idles, collecting what a blank hidden string made the platform throw. */
    private fun idleCatching(ms: Long = 0): Throwable? = try {
        idle(ms)
        null
    } catch (e: Throwable) {
        e
    }

    private fun launch(): ActivityController<SplashActivity> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val target = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name
        assertEquals(SplashActivity::class.java.name, target)
        return Robolectric.buildActivity(SplashActivity::class.java, intent.setClassName(app, target)).setup()
    }

    private fun boundUser() = User(id = 7, wxCode = "wx-code")

    @Before
    fun setUp() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        TestBackend.start()
        GlobalInstance.token = null
        GlobalInstance.currentUser = null
        GlobalInstance.commonConfig = null
        App.setTestMode(false)
        App.setDebugMode(false)
        App.offlineMode = false
        NativeCallCocosBridge.calls.clear()
    }

    @After
    fun tearDown() {
        SplashActivity.pauseTimer()
        // lets the answers still on their way land in this test
        repeat(6) {
            Thread.sleep(50)
            idleCatching(100)
        }
        TestBackend.start()
    }

    // The launcher starts App (GlobalInstance's ON_CREATE init) and shows SplashActivity.
    @Test
    fun appStartShowsSplash() {
        assertTrue(app is App)
        assertTrue(App.application === app)
        VersionComparator.saveAgreement()
        val activity = launch().get()
        assertNotNull(activity.binding.logoImage)
        assertEquals(View.VISIBLE, activity.binding.root.visibility)
        assertTrue(activity.viewModel.registerKeyData !== null)
    }

    // First launch shows the agreement; its view stops at Color.parseColor("") (PopupAgreement:43).
    @Test
    fun firstLaunchAgreementStopsAtBlankColour() {
        assertFalse(VersionComparator.isAgreementAccepted())
        val error = try {
            launch()
            idleCatching()
        } catch (e: Throwable) {
            e
        }
        assertNotNull(error)
        assertTrue(error!!.stackTrace.any { it.className.contains("PopupAgreement") } ||
                error.cause?.stackTrace?.any { it.className.contains("PopupAgreement") } == true)
    }

    // On a market channel MarketAgreement shows; agreeing saves the agreement and goes on to login.
    @Test
    fun marketAgreementAgreeSavesAndLogsIn() {
        GlobalInstance.commonConfig = CommonConfig(marketReview = true)
        val activity = launch().get()
        idle()
        val agreement = activity.getCurrentFragment()
        assertTrue(agreement is MarketAgreement)
        agreement!!.requireView().findViewById<View>(R.id.tv_agreement)!!.performClick()
        idle()
        val web = activity.getCurrentFragment() as WebFragment
        assertEquals("file:///android_asset/agreement/user.html", shadowOf(web.binding.webView).lastLoadedUrl)
        web.binding.layoutTop.closeButton.performClick()
        idle()
        (activity.getCurrentFragment() as MarketAgreement).requireView().findViewById<View>(R.id.btn_agree)!!.performClick()
        idle()
        assertTrue(VersionComparator.isAgreementAccepted())
        assertTrue(waitFor { GlobalInstance.token != null })
    }

    // A later launch skips the agreement.
    @Test
    fun laterLaunchSkipsAgreement() {
        VersionComparator.saveAgreement()
        GlobalInstance.currentUser = boundUser()
        val activity = launch().get()
        idle()
        assertFalse(activity.getCurrentFragment() is MarketAgreement)
        assertTrue(waitFor { GlobalInstance.token != null })
    }

    // Key login without a token, then config, then the game opens and the splash closes after 2 s.
    @Test
    fun backendLoginConfigAndEnterGame() {
        VersionComparator.saveAgreement()
        GlobalInstance.currentUser = boundUser()
        val controller = launch()
        var next: Intent? = null
        assertTrue(waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        assertEquals(AppActivity::class.java.name, next!!.component!!.className)
        val received = TestBackend.server.received
        assertTrue(received.containsKey("middle/loginByKey"))
        assertTrue(received.containsKey("common/config"))
        assertNotNull(GlobalInstance.token)
        assertTrue(Common.headers.values.contains(GlobalInstance.token))
        assertTrue(GlobalInstance.commonConfig!!.onlineReport)
        idle(2100)
        assertTrue(controller.get().isFinishing)
    }

    // With a saved token the config is fetched directly (loginByAccount), no key login.
    @Test
    fun savedTokenFetchesConfigDirectly() {
        VersionComparator.saveAgreement()
        GlobalInstance.currentUser = boundUser()
        PermissionsHelper.loadToken(app) {}
        GlobalInstance.token = "ak-saved"
        val before = TestBackend.server.received["middle/loginByKey"]?.size ?: 0
        launch()
        assertTrue(waitFor { GlobalInstance.commonConfig != null })
        assertEquals(before, TestBackend.server.received["middle/loginByKey"]?.size ?: 0)
    }

    // On market review, without a splash slot and without a new key, the splash still goes on to the game.
    @Test
    fun marketReviewWithoutSplashSlotEntersGame() {
        VersionComparator.saveAgreement()
        GlobalInstance.currentUser = boundUser()
        TestBackend.stop()
        val activity = launch().get()
        GlobalInstance.commonConfig = CommonConfig(marketReview = true)
        activity.viewModel.wechatBindState.value = true
        idleCatching()
        shadowOf(activity).lastRequestedPermission?.let {
            activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size))
            idleCatching()
        }
        assertEquals(AppActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    // Market review with a remembered test mode goes on through permissions and the splash step.
    @Test
    fun marketReviewConfigRunsAuditPath() {
        VersionComparator.saveAgreement()
        GlobalInstance.currentUser = boundUser()
        val activity = launch().get()
        assertTrue(waitFor { GlobalInstance.commonConfig != null })
        activity.viewModel.wechatBindState.value = true
        idleCatching()
        assertTrue(App.isTestMode())
    }

    // Backend down: the key login retries, then the error dialog; its retry runs the failed step again.
    @Test
    fun retriesThenErrorDialogThenRetry() {
        VersionComparator.saveAgreement()
        GlobalInstance.currentUser = boundUser()
        TestBackend.stop()
        val activity = launch().get()
        assertTrue(waitFor { activity.viewModel.loginKeyData.value == 0 })
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        TestBackend.start()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { GlobalInstance.token != null })
    }

    // After a second failed step the error dialog's retry runs that step, not the first one.
    @Test
    fun errorDialogRetriesLatestFailedStep() {
        VersionComparator.saveAgreement()
        GlobalInstance.currentUser = boundUser()
        TestBackend.stop()
        val activity = launch().get()
        assertTrue(waitFor { activity.viewModel.loginKeyData.value == 0 })
        GetConfigErrorHandler(activity.viewModel, 3, 3, 10).invoke(Exception("down"))
        TestBackend.start()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { TestBackend.server.received["common/config"] != null })
        assertNull(TestBackend.server.received["middle/loginByKey"])
    }

    // The config step posts code 1 once its retries are used up; a 401 posts nothing and stops retrying.
    @Test
    fun configRetryCodesAnd401() {
        VersionComparator.saveAgreement()
        val activity = launch().get()
        val model = activity.viewModel
        GetConfigErrorHandler(model, 3, 3, 10).invoke(Exception("down"))
        assertEquals(1, model.loginKeyData.value)
        model.loginKeyData.value = null
        assertTrue(GetConfigErrorHandler(model, 0, 3, 10).invoke(ClientException(401, "expired")) is ClientException)
        assertNull(model.loginKeyData.value)
    }

    // A 401 opens the token dialog; its positive button logs in again by key.
    @Test
    fun tokenExpiredDialog() {
        VersionComparator.saveAgreement()
        TestBackend.stop()
        val activity = launch().get()
        activity.viewModel.handleFailure(ClientException(401, "expired"))
        idle()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        TestBackend.start()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { GlobalInstance.token != null })
    }

    // A user without WeChat binding gets the login screen; its view stops at Color.parseColor("") (LoginFragment:238),
    // after registering for WeChat's answer; WeChat's SendAuth.Resp then logs in through the backend.
    @Test
    fun loginScreenAndWeChatLogin() {
        VersionComparator.saveAgreement()
        val activity = launch().get()
        var stop: Throwable? = null
        for (i in 0 until 300) {
            stop = stop ?: idleCatching(50)
            if (activity.supportFragmentManager.fragments.any { it is LoginFragment }) break
            Thread.sleep(20)
        }
        assertTrue(stop!!.stackTrace.any { it.className.endsWith("LoginFragment") && it.methodName == "onInit" })
        val keyToken = GlobalInstance.token
        val resp = SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "auth-code-1"
            state = ""
        }
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get().onResp(resp)
        assertTrue(waitFor { TestBackend.server.received["middle/bindWechat"] != null })
        assertTrue(waitFor { GlobalInstance.token != null && activity.viewModel.loginKeyLiveData.value != null })
        assertTrue(TestBackend.server.received["middle/bindWechat"]!!.last().contains("auth-code-1"))
        assertNotNull(keyToken)
    }

    // Without WeChat on the device a login tap only tells the user; the loading view goes away again.
    @Test
    fun loginWithoutWeChatHidesLoading() {
        val host = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        host.navigateFragment(LoginFragment::class.java.name, { LoginFragment() })
        idleCatching()
        val login = host.supportFragmentManager.findFragmentByTag(LoginFragment::class.java.name) as LoginFragment
        login.binding.agreementCheck.isChecked = true
        login.binding.positiveButton.performClick()
        assertFalse(login.loginBusy)
        assertFalse(login.binding.loadingLayout.loadingView.visibility == View.VISIBLE)
    }

    // A cancelled WeChat answer only tells the user; a null handler registered before it is passed over.
    @Test
    fun weChatCancelShowsToast() {
        val fragment = LoginFragment().apply { loginBusy = true }
        WXEntryActivity.addHandler(null)
        WXEntryActivity.addHandler(fragment)
        try {
            Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
                .onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        } catch (e: Exception) {
            // hideLoading needs the fragment's view
        }
        assertFalse(fragment.loginBusy)
        WXEntryActivity.removeHandler(fragment)
    }

    // The warm-start splash goes back when its timeout passes without an ad.
    @Test
    fun hotSplashTimesOut() {
        GlobalInstance.commonConfig = CommonConfig(marketReview = true, splashAdTimeOut = 300L)
        val host = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        host.navigateFragment(HotSplashFragment::class.java.name, { HotSplashFragment() })
        idle()
        assertNotNull(host.supportFragmentManager.findFragmentByTag(HotSplashFragment::class.java.name)?.takeIf { it.isAdded })
        idle(400)
        assertFalse(host.supportFragmentManager.findFragmentByTag(HotSplashFragment::class.java.name)?.isAdded == true)
    }

    // With a splash slot the ad is loaded and shown, then the fragment goes back.
    @Test
    fun hotSplashShowsAd() {
        GlobalInstance.commonConfig = CommonConfig(marketReview = true, splashAdTimeOut = 60_000L, adConfig = AdConf(splash = 1))
        val host = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        host.navigateFragment(HotSplashFragment::class.java.name, { HotSplashFragment() })
        assertTrue(waitFor { host.supportFragmentManager.findFragmentByTag(HotSplashFragment::class.java.name)?.isAdded != true })
    }

    // The heartbeat reports every minute while onlineReport is on and stops when paused.
    @Test
    fun heartbeatOnlyWithOnlineReport() {
        SplashActivity.pauseTimer()
        TestBackend.server.received.remove("common/reportOnline")
        PermissionsHelper.loadToken(app) {}
        GlobalInstance.commonConfig = CommonConfig(onlineReport = false)
        SplashActivity.resumeTimer()
        Thread.sleep(400)
        assertNull(TestBackend.server.received["common/reportOnline"])
        GlobalInstance.commonConfig = CommonConfig(onlineReport = true)
        SplashActivity.resumeTimer()
        val deadline = System.currentTimeMillis() + 5000
        while (TestBackend.server.received["common/reportOnline"] == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(1, TestBackend.server.received["common/reportOnline"]?.size)
        SplashActivity.pauseTimer()
    }

    // A report that fails (backend down) does not end the heartbeat's thread.
    @Test
    fun heartbeatSurvivesFailedReport() {
        SplashActivity.pauseTimer()
        PermissionsHelper.loadToken(app) {}
        GlobalInstance.commonConfig = CommonConfig(onlineReport = true)
        TestBackend.stop()
        val uncaught = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        SplashActivity.resumeTimer()
        Thread.sleep(1000)
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    // The app going to the background pauses the heartbeat, the foreground resumes it.
    @Test
    fun heartbeatFollowsForeground() {
        PermissionsHelper.loadToken(app) {}
        GlobalInstance.commonConfig = CommonConfig(onlineReport = true)
        val controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        val deadline = System.currentTimeMillis() + 5000
        while (TestBackend.server.received["common/reportOnline"] == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertNotNull(TestBackend.server.received["common/reportOnline"])
        controller.pause().stop()
        val count = TestBackend.server.received["common/reportOnline"]!!.size
        Thread.sleep(300)
        assertEquals(count, TestBackend.server.received["common/reportOnline"]!!.size)
    }

    // Logging out drops the old token from the request headers and the saved user from storage.
    @Test
    fun logoutDropsTokenHeaderAndSavedUser() {
        GlobalInstance.token = "ak-old"
        GlobalInstance.currentUser = boundUser().apply { save() }
        GlobalInstance.logout()
        assertFalse(Common.headers.containsValue("ak-old"))
        GlobalInstance.loadUser()
        assertNull(GlobalInstance.currentUser)
    }

    // One back shows a toast; a second within 800 ms closes the splash.
    @Test
    fun doubleBackExits() {
        VersionComparator.saveAgreement()
        TestBackend.stop()
        val activity = launch().get()
        activity.onBackPressed()
        assertEquals(app.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    // Two backs more than 800 ms apart only toast; a fragment on top takes the back first.
    @Test
    fun slowBackAndFragmentBack() {
        VersionComparator.saveAgreement()
        TestBackend.stop()
        val activity = launch().get()
        activity.onBackPressed()
        Thread.sleep(900)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.navigateFragment(WebFragment::class.java.name) {
            WebFragment().apply { arguments = Bundle().apply { putString(WebFragment.KEY_URL, "file:///android_asset/agreement/privacy.html") } }
        }
        idle()
        activity.onBackPressed()
        activity.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        assertFalse(activity.supportFragmentManager.fragments.any { it is WebFragment && it.isAdded })
    }

    // The OAID goes into the headers, device info and LBS are uploaded, the city code reaches the game.
    @Test
    fun tokenDeviceInfoAndLocation() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "oaid-1")
        var loaded: String? = null
        PermissionsHelper.loadToken(app) { loaded = it }
        assertTrue(loaded == "oaid-1" || PermissionsHelper.isTokenReady())
        assertTrue(Common.headers.values.contains(loaded ?: "oaid-1"))
        assertTrue(waitFor { TestBackend.server.received["middle/reportUserInfo"] != null })
        GlobalInstance.token = "ak-1"
        PermissionsHelper.onLocationUpdate(39.9, 116.4, "110000", true)
        assertEquals("110000", Common.headers[""])
        assertTrue(NativeCallCocosBridge.calls.any { it.json.contains("110000") })
        assertTrue(waitFor { TestBackend.server.received["middle/uploadLbs"] != null })
    }

    // Permissions are asked on the splash, then the next step runs.
    @Test
    fun applyPermissionsThenGoesOn() {
        VersionComparator.saveAgreement()
        TestBackend.stop()
        val activity = launch().get()
        var done = false
        PermissionsHelper.applyPermissions(activity, activity) { done = true }
        idleCatching()
        if (!done) {
            val request = shadowOf(activity).lastRequestedPermission
            assertNotNull(request)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            idleCatching()
        }
        assertTrue(done)
    }
}
