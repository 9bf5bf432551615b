/*
 * Robolectric tests that drive the ad flow inside the game's AppActivity. They cover SDK setup,
 * restricted sessions, splash strategies, showing or queuing inserts, insert frequency, rewarded
 * video, and the ad renderers. setUp installs a common config before AdManager.initIfNeeded and
 * resets the strategy and the AdVideo flags, so each test starts from the same state. The helpers
 * idle, container and load advance the main looper, attach an inflated layout to the game's root,
 * and load one ad at POS. rewardedVideo also needs TestBackend and a key login.
 */
package com.valmerio.nxdxz

import ad.insert.InsertAdPresenter
import ad.insert.SplashAd
import ad.view.DrawAdRenderer
import ad.view.FeedAdRenderer
import ad.view.NativeAdRenderer
import ad.view.TemplateAdRenderer
import adlistener.AdLoadListener
import ads.insert.InsertAdManager
import adsdk.bridge.AdSdkManager
import android.app.Dialog
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.ActionCallback
import app.ads.VideoAdReporter
import com.bytedance.sdk.djx.DJXSdk
import com.coohua.adsdkgroup.config.AdConfigData
import com.coohua.adsdkgroup.config.BaseAdRequestConfig
import com.coohua.adsdkgroup.hit.HitProperty
import com.coohua.adsdkgroup.model.CAdData
import com.coohua.adsdkgroup.model.splash.CAdSplashData
import com.coohua.adsdkgroup.model.video.CAdVideoData
import com.dreamlin.data_core.exceptions.ClientException
import com.dreamlin.data_core.functional.Either
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.common.repository.MiddleRepository
import com.valmerio.nxdxz.entity.AccessKey
import com.valmerio.nxdxz.entity.AdConf
import com.valmerio.nxdxz.entity.AdReward
import com.valmerio.nxdxz.helper.ad.report.AdRepository
import com.valmerio.nxdxz.entity.CommonConfig
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.ad.AdManager
import com.valmerio.nxdxz.helper.ad.base.AdVideo
import org.cocos2dx.javascript.AppActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The Robolectric runner supplies Android framework classes and a main looper whose clock the
 * tests advance themselves.
 */
@RunWith(RobolectricTestRunner::class)
class AdsJobsTest {

    /**
     * The controller is kept so tests can pause and resume the activity.
     */
    private lateinit var game: ActivityController<AppActivity>
    /**
     * Reads the controller's current activity on each access.
     */
    private val activity get() = game.get()

    @Before
    fun setUp() {
        // marketReview true keeps the session unrestricted. insertSkipTimes 2 is the value
        // insertFrequency expects.
        GlobalInstance.commonConfig = CommonConfig(
            marketReview = true, showInsertAd = true, insertSkipTimes = 2,
            adConfig = AdConf(splash = SPLASH, insert = INSERT, banner = BANNER, ttAppId = "tt-app", ksAppId = "ks-app", gdtAppId = "gdt-app")
        )
        // Starts each test on strategy 0, since the splash tests change the strategy.
        AdConfigData.getInstance().strategyId = 0
        AdManager.initIfNeeded(true, "test")
        // Clears AdVideo's loading flag and last play time so video state from an earlier test
        // cannot block loading or showing.
        AdVideo.setLoading(false)
        AdVideo.setLastPlayTime(0)
        // setup() runs the activity through create, start and resume, so the game starts in front.
        game = Robolectric.buildActivity(AppActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // Drops any insert queued while the game was paused, so it cannot run in a later test.
        InsertAdManager.pendingTasks.clear()
    }

    private fun idle(seconds: Long = 0) {
        // Runs the main-looper tasks due within the given time, moving the clock forward. The
        // default of 0 runs only tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /**
     * Inflates without attaching so the layout's own parameters apply, then adds the view to the
     * game's root so it is attached.
     */
    private fun container(layout: Int): ViewGroup =
        LayoutInflater.from(activity).inflate(layout, activity.rootLayout, false).also { activity.rootLayout.addView(it) } as ViewGroup

    private fun load(adType: Int, parent: ViewGroup?): CAdData<*> {
        var loaded: CAdData<*>? = null
        // The loader reads the type configured for POS, so the type must be set before the request
        // is built.
        AdConfigData.getInstance().setAdType(POS, adType)
        val config = BaseAdRequestConfig.Builder().setRequestPosId(POS).setParentView(parent).build()
        com.coohua.adsdkgroup.loader.SdkAdLoader.loadInsertAd(activity, config, object : AdLoadListener<CAdData<*>>() {
            override fun onAdLoad(ad: CAdData<*>) { loaded = ad }
            override fun onAdFail(msg: String?) {}
        })
        // The load result is delivered on the main looper.
        idle()
        // Fails the test with an exception when onAdLoad never fired, because onAdFail is ignored.
        return loaded!!
    }

    // Ad SDK setup from the splash entry, TT init starts the drama SDK, user property after login
    @Test
    fun adSdkInit() {
        AdManager.initAdSdk(true, "SplashActivity")
        assertTrue(AdManager.isAdReady())
        val sdk = AdSdkManager.getInstance()
        // The app ids come from the AdConf built in setUp.
        assertEquals("tt-app", sdk.ttAppId)
        assertEquals("ks-app", sdk.ksAppId)
        assertEquals("gdt-app", sdk.gdtAppId)
        assertTrue(sdk.userProperty.isColdBoot)
        // Lets the posted start-up work run before checking that the drama SDK has started.
        idle()
        assertTrue(DJXSdk.isStartSuccess())

        GlobalInstance.token = "user 42"
        AdManager.updateUserProperty("login")
        // The login update copies the token into mediaId.
        assertEquals("user 42", sdk.mediaId)

        // no user property: the permission upload still goes out, without a product
        val property = sdk.userProperty
        // Clears sent hits so only hits sent after the property is removed count.
        HitProperty.SENT.clear()
        sdk.setUserProperty(null)
        // Copies SENT before searching it because hits may be added from another thread while it
        // is read.
        val upload = { HitProperty.SENT.toList().any { it.properties["ad_action"] == "upload_permission_config" } }
        // Waits up to 50 × 20 ms = 1 s for the upload, which is sent off the main thread.
        for (i in 0 until 50) if (!upload()) Thread.sleep(20)
        // The property is restored before asserting, so later code sees it even if the assertion
        // fails.
        sdk.userProperty = property
        assertTrue(upload())
    }

    // A restricted session (config outside market review) starts no ad SDK and loads no insert
    @Test
    fun restrictedSessionHasNoAds() {
        GlobalInstance.commonConfig!!.marketReview = false
        assertTrue(GlobalInstance.isRestricted)
        AdSdkManager.getInstance().setMediaId("before")
        GlobalInstance.token = "user 43"
        AdManager.updateUserProperty("login")
        // mediaId keeps "before", showing that a restricted session skips the login update.
        assertEquals("before", AdSdkManager.getInstance().mediaId)
        var loaded = false
        InsertAdPresenter.create(activity, "game", 0, activity.rootLayout, INSERT, 350, 650).setLoadCallback { loaded = true }.loadAd()
        idle()
        assertFalse(loaded)
    }

    // Splash strategies 0-2: load, render into the container, click / skip / time over reach the listener
    @Test
    fun splashAdStrategies() {
        // Each strategy gets a new container and its own results list.
        for (strategy in 0..2) {
            AdConfigData.getInstance().strategyId = strategy
            val results = mutableListOf<String>()
            val box = container(R.layout.layout_ad_feed)
            var loaded: CAdSplashData<*>? = null
            SplashAd.create(activity, "", 0, box, SPLASH, object : ActionCallback() {
                override fun onSuccess() { results += "success" }
                override fun onFailure() { results += "failure" }
            }).setLoadCallback { loaded = it }.setErrorCallback { results += "error $it" }.show()
            idle()
            assertNotNull(loaded)
            // The splash view is the last child added to the box.
            val splash = box.getChildAt(box.childCount - 1) as ViewGroup
            // Clicking the first child reports success.
            splash.getChildAt(0).performClick()
            assertEquals(listOf("success"), results)
            (splash.getChildAt(2) as TextView).performClick()
            assertEquals(listOf("success", "failure"), results)
        }
        val results = mutableListOf<String>()
        SplashAd.create(activity, "", 0, container(R.layout.layout_ad_feed), SPLASH, object : ActionCallback() {
            override fun onSuccess() { results += "success" }
            override fun onFailure() { results += "failure" }
        }).show()
        // Six seconds of looper time with no clicks lets the splash time out, which reports
        // failure only.
        idle(6)
        assertEquals(listOf("failure"), results)
    }

    // A position with no known ad type fails through the error callback
    @Test
    fun splashAdFailure() {
        // 9999 is a type the loader does not know, so the error message names it.
        AdConfigData.getInstance().setAdType(SPLASH, 9999)
        var error: String? = null
        SplashAd.create(activity, "", 0, activity.rootLayout, SPLASH, null).setErrorCallback { error = it }.show()
        idle()
        // Restores the splash type before asserting, so later tests get it back even if this
        // assertion fails.
        AdConfigData.getInstance().setAdType(SPLASH, AdConfigData.TYPE_SPLASH)
        assertTrue(error!!.contains("9999"))
    }

    // Strategy 3 shows no splash but a full-screen insert; closing it ends the splash through the error callback
    @Test
    fun splashStrategyInsert() {
        AdConfigData.getInstance().strategyId = 3
        AdConfigData.getInstance().setAdType(INSERT, AdConfigData.TYPE_INSERT)
        var closed = false
        SplashAd.create(activity, "", 0, activity.rootLayout, SPLASH, null).setErrorCallback { closed = true }.show()
        // Two seconds of looper time let the insert dialog appear.
        idle(2)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.cancel()
        idle()
        assertTrue(closed)

        // a signed-in user (status 1) with no config in memory: no insert to preload, the splash ends at once
        App.application.setStateCode(1)
        // commonConfig stays null until the next setUp rebuilds it.
        GlobalInstance.commonConfig = null
        var ended = false
        SplashAd.create(activity, "", 0, activity.rootLayout, SPLASH, null).setErrorCallback { ended = true }.show()
        // No idle call is needed here: the error callback runs during show().
        assertTrue(ended)
    }

    // An insert loaded into a card is shown in front of the game, or queued while the game is not in front
    @Test
    fun insertAdShownOrQueued() {
        AdConfigData.getInstance().setAdType(INSERT, AdConfigData.TYPE_INSERT)
        var loaded: CAdData<*>? = null
        val presenter = InsertAdPresenter.create(activity, "game", 0, container(R.layout.layout_ad_native), INSERT, 350, 650)
            .setLoadCallback { loaded = it }
            .loadAd()
        idle()
        assertNotNull(loaded)
        // Reset so that only dialogs opened after this point are seen.
        ShadowDialog.reset()

        // With the game paused, showAd opens no dialog and queues one task.
        game.pause()
        presenter.showAd(false, loaded)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(1, InsertAdManager.pendingTasks.size)

        game.resume()
        // After resume, running the queue empties it and opens the insert dialog.
        InsertAdManager.runPendingTasks()
        assertTrue(InsertAdManager.pendingTasks.isEmpty())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    // Frequency limits: the insert shows once the session count reaches the server's skip times, never when
    // the server switches inserts off. (The counters' MMKV keys are blank hidden strings, so counts stay at 0.)
    @Test
    fun insertFrequency() {
        // With a session count of 0 and skip times 2, no insert is due.
        InsertAdManager.resetSessionCount()
        assertFalse(InsertAdManager.shouldShowInsertAd())
        assertEquals(2, InsertAdManager.INSERT_SKIP_TIMES)
        // Skip times of 0 are met at once.
        GlobalInstance.commonConfig!!.insertSkipTimes = 0
        assertTrue(InsertAdManager.shouldShowInsertAd())
        // Turning inserts off wins even when the count is met.
        GlobalInstance.commonConfig!!.showInsertAd = false
        assertFalse(InsertAdManager.shouldShowInsertAd())
    }

    /** The game's side: takes the reward and reports the video to the backend (sign given by hand, see UserJobsTest). */
    private class Reporter(val report: Boolean = false) : VideoAdReporter() {
        /**
         * One entry per completed video, holding the ecpm it was given.
         */
        val rewards = mutableListOf<Int>()
        var reported: Either<Exception, AdReward>? = null
        override fun videoComplete(ecpm: Int, sdkVersion: String, adId: Int, hitId: String?) {
            rewards += ecpm
            // Reports synchronously, and only when report is true, so other tests make no network
            // call.
            if (report) reported = AdRepository.Share.repository.videoReport(AdRepository.AdRequest("test-sign", adId))
        }
    }

    // Rewarded video: load, play to the reward, close -> VideoAdReporter.videoComplete, count kept
    @Test
    fun rewardedVideo() {
        TestBackend.start()
        val login = MiddleRepository.repository.loginByKey(mapOf("key" to "ads"))
        // The Either is included in the message so a failed login shows its cause.
        assertTrue("$login", login is Either.Right)
        val key = (login as Either.Right<AccessKey>).b
        GlobalInstance.token = key.accessKey
        val reporter = Reporter(report = true)
        // Counts earlier reports, or 0 when there are none, so the check below needs exactly one
        // more.
        val reports = TestBackend.server.received["look/ad/video"]?.size ?: 0
        val results = mutableListOf<String>()
        val video = AdVideo.create(activity, "game", 0, reporter, VIDEO, null).setResultCallback { results += "$it" }
        var loaded: CAdVideoData<*>? = null
        // Captures the loaded video data.
        video.videoCallback = com.dreamlin.base.call.DCall { loaded = it }
        video.loadAd(null)
        idle()
        assertNotNull(loaded)
        // The loading flag stays set from load until the player closes.
        assertTrue(AdVideo.isLoading())
        val player = ShadowDialog.getLatestDialog()
        // Idles for the full video length so the reward is reached before closing.
        idle(CAdVideoData.DURATION_SECONDS.toLong())
        player.cancel()
        idle()
        // One completion, with ecpm 0.
        assertEquals(listOf(0), reporter.rewards)
        // The report reaches the backend, but the session token's header name is a blank hidden string
        // (GlobalInstance's token setter), so it goes without the token and the backend answers 401.
        assertEquals(reports + 1, TestBackend.server.received["look/ad/video"]!!.size)
        assertEquals(401, ((reporter.reported as Either.Left<Exception>).a as ClientException).code)
        assertFalse(AdVideo.isLoading())
        // A completed video sends nothing to the result callback.
        assertTrue(results.isEmpty())
    }

    // show() while a video is loading is debounced; with the build's mock switch on (its hidden flags are
    // blank, so "" == "") show() offers the mock dialog, whose confirm completes the video with 100
    @Test
    fun rewardedVideoShow() {
        val reporter = Reporter()
        val video = AdVideo.create(activity, "game", 0, reporter, VIDEO, null)
        // loadAd sets the loading flag, so the show() after it is ignored and opens no dialog.
        video.loadAd(null)
        ShadowDialog.reset()
        video.show()
        assertNull(ShadowDialog.getLatestDialog())
        // Clearing the flag lets the next show() through.
        AdVideo.setLoading(false)

        video.show()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(100), reporter.rewards)
    }

    // Closing before the reward gives no reward and answers through the result callback
    @Test
    fun rewardedVideoClosedEarly() {
        val reporter = Reporter()
        val results = mutableListOf<String?>()
        AdVideo.create(activity, "game", 0, reporter, VIDEO, null).setResultCallback { results += it }.loadAd(null)
        // Three seconds is short of the reward, so cancelling here counts as an early close.
        idle(3)
        ShadowDialog.getLatestDialog().cancel()
        idle()
        assertTrue(reporter.rewards.isEmpty())
        // The early close is answered exactly once through the result callback.
        assertEquals(1, results.size)
    }

    // Each renderer draws a loaded ad into its container; click and close through the insert presenter
    @Test
    fun renderers() {
        assertTrue(AdManager.createRenderer(1, true) is NativeAdRenderer)
        assertTrue(AdManager.createRenderer(1, false) is FeedAdRenderer)
        assertTrue(AdManager.createRenderer(2, false) is DrawAdRenderer)
        assertTrue(AdManager.createRenderer(3, false) is TemplateAdRenderer)
        // Type 4 yields no renderer.
        assertNull(AdManager.newRenderer(4, false))

        val native = container(R.layout.layout_ad_native)
        // Type 1002 loads the native ad drawn below.
        val ad = load(1002, native)
        var shown = 0
        NativeAdRenderer().apply { setShownCall { shown++ } }.render(ad, activity, native)
        // Polls up to 50 times, sleeping 100 ms and idling each time, because the image is loaded
        // off the main looper. shown must reach exactly 1.
        for (i in 0 until 50) {
            if (shown > 0) break
            Thread.sleep(100)
            idle()
        }
        assertEquals(1, shown)
        assertNotNull(native.findViewById<ImageView>(R.id.main_image)!!.drawable)
        assertEquals(View.VISIBLE, native.visibility)
        assertEquals(ad.title, native.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(ad.desc, native.findViewById<TextView>(R.id.desc_view)!!.text.toString())
        assertEquals(View.VISIBLE, native.findViewById<ImageView>(R.id.download_icon)!!.visibility)

        val feed = container(R.layout.layout_ad_feed)
        // Type 1011 is the feed ad. Its image container must get a click listener.
        FeedAdRenderer().render(load(1011, feed), activity, feed)
        assertEquals(View.VISIBLE, feed.findViewById<ImageView>(R.id.download_tip_icon)!!.visibility)
        assertTrue(feed.findViewById<View>(R.id.ad_image_container)!!.hasOnClickListeners())

        val draw = LinearLayout(activity)
        // Type 1020 is the draw ad. It adds exactly one child to an empty layout.
        DrawAdRenderer().render(load(1020, draw), activity, draw)
        assertEquals(1, draw.childCount)

        val template = LinearLayout(activity)
        // Type 1007 is the template ad, which also adds one child.
        TemplateAdRenderer().render(load(1007, template), activity, template)
        assertEquals(1, template.childCount)
    }

    // The insert presenter picks the renderer, wires clicks, and the close button runs the close callback
    @Test
    fun insertCardClickAndClose() {
        // Type 1002 makes the presenter render a card whose title is "Ad 12".
        AdConfigData.getInstance().setAdType(INSERT, 1002)
        val card = container(R.layout.layout_ad_feed)
        var closed = 0
        InsertAdPresenter.create(activity, "game", 0, card, INSERT, 350, 650)
            .setCloseCallback { closed++ }
            .loadAd()
        idle()
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("Ad $INSERT", card.findViewById<TextView>(R.id.title_view)!!.text.toString())
        assertTrue(card.findViewById<View>(R.id.ad_container)!!.hasOnClickListeners())
        // The close button runs the close callback once.
        card.findViewById<View>(R.id.iv_close)!!.performClick()
        assertEquals(1, closed)

        // Type 1007 renders a template. Its close view is the last child of the card's last child.
        AdConfigData.getInstance().setAdType(INSERT, 1007)
        val template = container(R.layout.layout_ad_feed)
        InsertAdPresenter.create(activity, "game", 0, template, INSERT, 350, 650).setCloseCallback { closed++ }.loadAd()
        idle()
        val close = (template.getChildAt(template.childCount - 1) as ViewGroup).let { it.getChildAt(it.childCount - 1) }
        close.performClick()
        // Closing the template hides the container. The shared counter reaches 2.
        assertEquals(View.GONE, template.visibility)
        assertEquals(2, closed)
    }

    companion object {
        /**
         * Position ids. SPLASH, INSERT and BANNER go into the AdConf in setUp, POS is used by
         * load, and VIDEO by AdVideo.
         */
        const val SPLASH = 11
        const val INSERT = 12
        const val BANNER = 13
        const val POS = 21
        const val VIDEO = 31
    }
}
