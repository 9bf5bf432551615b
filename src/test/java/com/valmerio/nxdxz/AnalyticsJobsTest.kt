package com.valmerio.nxdxz

import analytics.events.AnalyticsTracker
import analytics.events.EventBuilder
import android.os.Build
import android.os.Looper
import android.util.Log
import app.notification.NotificationBuilder
import app.notification.NotificationHelper
import app.report.ParamsBuilder
import com.bytedance.applog.AppLog
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.common.utils.LogM
import com.valmerio.nxdxz.entity.CommonConfig
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.PermissionsHelper
import com.valmerio.nxdxz.security.BytedanceSecurity
import crypto.EncryptedLogger
import crypto.RsaEncryptor
import org.cocos2dx.javascript.AppActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tracking.PendingEvent
import util.logging.Logger
import java.security.NoSuchAlgorithmException
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class AnalyticsJobsTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun setUp() {
        ShadowLog.clear()
        GlobalInstance.commonConfig = null
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun logged(tag: String, text: String) = ShadowLog.getLogs().any { it.tag == tag && it.msg.contains(text) }

    /** Starts the analytics SDK as the splash does and collects the events it tracks. */
    private fun sdkEvents(): MutableList<JSONObject> {
        PermissionsHelper.initSensors()
        assertTrue(PermissionsHelper.isSensorsInitialized())
        AnalyticsTracker.initSensors("token")
        val events = Collections.synchronizedList(ArrayList<JSONObject>())
        SensorsDataAPI.sharedInstance(app).addEventListener(object : SAEventListener {
            override fun trackEvent(event: JSONObject) {
                events += event
            }

            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })
        return events
    }

    // Events built by the app reach the analytics SDK with their properties once it is started
    @Test
    fun eventsReachTheAnalyticsSdk() {
        val events = sdkEvents()

        PendingEvent.create("enter_game").put("from", "splash").send()
        EventBuilder.create("game_page").putInt("level", 3).putLong("coins", 120L).track(true, false)

        assertTrue(waitFor { events.any { it.optString("event") == "game_page" } && events.any { it.optString("event") == "enter_game" } })
        val page = events.first { it.optString("event") == "game_page" }.getJSONObject("properties")
        assertEquals(3, page.getInt("level"))
        assertEquals(120L, page.getLong("coins"))
        assertEquals("splash", events.first { it.optString("event") == "enter_game" }.getJSONObject("properties").getString("from"))
    }

    // MetaSec started with the AppLog ids, events reported, risk data uploaded to the backend
    @Test
    fun metaSecReportAndRiskUpload() {
        val backend = TestBackend.start()
        BytedanceSecurity.registerDataObserver()
        BytedanceSecurity.initMetaSec(app)
        assertEquals(AppLog.getDid(), BytedanceSecurity.deviceId)
        assertTrue(logged("MetaSec", "did=" + AppLog.getDid()))

        BytedanceSecurity.report("withdraw_click", 1, "extra-info", 7)
        assertTrue(logged("MetaSec", "report event=withdraw_click"))
        assertTrue(waitFor { backend.received["middle/reportRisk"]?.any { it.contains("extra-info") } == true })

        BytedanceSecurity.updateIds("123", "456")
        assertEquals("123", BytedanceSecurity.deviceId)
        assertTrue(logged("MetaSec", "did=123 iid=456"))
    }

    // The notification stops at its blank hidden package name (RemoteViews) and channel service name
    @Test
    fun notificationStopsAtBlankNames() {
        try {
            NotificationHelper.show(app, "title", 7)
            fail("RemoteViews accepted a blank package name")
        } catch (expected: IllegalArgumentException) {
        }
        try {
            NotificationBuilder.create(app, "title", 7)
            fail("getSystemService(\"\") gave a NotificationManager")
        } catch (expected: NullPointerException) {
        }
        NotificationHelper.show(null, "title", 7)
    }

    // Foreground and background reach App; the heartbeat runs in the foreground only
    @Test
    fun foregroundAndBackgroundReachApp() {
        val backend = TestBackend.start()
        GlobalInstance.commonConfig = CommonConfig(marketReview = true, onlineReport = true)
        PermissionsHelper.loadToken(app)
        val game = Robolectric.buildActivity(AppActivity::class.java).setup()
        assertEquals(1, app.lifecycleState)
        assertTrue(waitFor { backend.received["common/reportOnline"]?.isNotEmpty() == true })

        game.pause().stop()
        assertEquals(0, app.lifecycleState)
        val reports = backend.received["common/reportOnline"]!!.size
        Thread.sleep(300)
        assertEquals(reports, backend.received["common/reportOnline"]!!.size)

        game.start()
        assertEquals(1, app.lifecycleState)
        game.stop()
        Thread.sleep(200)
        backend.received.remove("common/reportOnline")
    }

    // The report params; their names are blank hidden strings, so each map holds one entry
    @Test
    fun reportParams() {
        assertEquals(mapOf("" to Build.VERSION.SDK_INT), ParamsBuilder().addSdkVersion().build())
        assertEquals(mapOf("" to Build.MANUFACTURER), ParamsBuilder().addManufacturer().build())
        assertEquals(mapOf("" to 60_000L), ParamsBuilder().addRequestSpeed().build())
        val all = ParamsBuilder().collectAll().build()
        assertEquals(1, all.size)
        assertEquals(false, all[""])
    }

    // The sign stops at its blank key algorithm; encryptAndLog then answers an empty sign
    @Test
    fun signStopsAtBlankAlgorithm() {
        assertEquals("", EncryptedLogger.encryptAndLog(1, "unit"))
        try {
            RsaEncryptor.encryptWithKey("token-1-1-unit-", false)
            fail("KeyFactory accepted a blank algorithm")
        } catch (expected: NoSuchAlgorithmException) {
        }
    }

    // Log lines at their levels, switched on and off
    @Test
    fun logLinesFollowTheirSwitches() {
        Logger.debugEnabled = false
        Logger.logDebug("T", "hidden")
        Logger.logError("T", "shown")
        Logger.logDetailed("T", "failed: ", RuntimeException("boom"))
        assertFalse(logged("T", "hidden"))
        assertTrue(ShadowLog.getLogs().any { it.tag == "T" && it.type == Log.ERROR && it.msg == "shown" })
        assertTrue(ShadowLog.getLogs().any { it.tag == "T" && it.type == Log.ERROR && it.msg == "failed: boom" })
        Logger.enableDebug()
        Logger.logDebug("T", "now shown")
        Logger.logInfo("T", "info")
        assertTrue(logged("T", "now shown"))
        assertTrue(logged("T", "info"))
        Logger.debugEnabled = false

        App.setLogSwitch(true)
        LogM.logDebug("switched on")
        App.setLogSwitch(false)
        LogM.logDebug("switched off")
        assertTrue(logged("", "switched on"))
        assertFalse(logged("", "switched off"))
    }

    // The session length goes to analytics (an event under a blank hidden name) when the app leaves the foreground
    @Test
    fun sessionLengthTrackedOnBackground() {
        val events = sdkEvents()
        assertTrue(waitFor { events.isNotEmpty() })
        Thread.sleep(300)
        events.clear()
        val game = Robolectric.buildActivity(AppActivity::class.java).setup()
        assertTrue(events.isEmpty())
        game.pause().stop()
        assertTrue(waitFor { events.isNotEmpty() })
        assertEquals("", events.first().optString("event"))
    }
}
