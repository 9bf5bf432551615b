/*
 * Exercises user flows (withdrawals, profile, real-name checks, update overlays and sharing) under
 * Robolectric against the local HTTP backend that TestBackend starts. Before each test, setUp logs
 * in a new account through loginByKey and puts its access key into the shared Common.headers map.
 * tearDown removes that key and restores the backend's real-name state and the default time zone.
 * View models and use cases answer on the main looper from a background thread, so tests poll with
 * waitFor or settle, which alternate looper idling with short real sleeps. Screens are hosted in a
 * NoBindActivity, and backend answers are set by reflecting into BackendServer's private fields.
 */
package com.valmerio.nxdxz

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.IdCardValidator
import com.dreamlin.base.ui.NoBindActivity
import com.dreamlin.data_core.exceptions.ClientException
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interceptor.Common
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.business.profile.PopupLogout
import com.valmerio.nxdxz.business.profile.ProfileRepository
import com.valmerio.nxdxz.business.profile.ProfileViewModel
import com.valmerio.nxdxz.business.realname.RealNameCommitFragment
import com.valmerio.nxdxz.business.realname.RealNameFinishTips
import com.valmerio.nxdxz.business.realname.RealNameMinorTips
import com.valmerio.nxdxz.business.realname.RealNameTips
import com.valmerio.nxdxz.business.splash.LoginFragment
import com.valmerio.nxdxz.business.update.OverlayUpdate
import com.valmerio.nxdxz.business.update.OverlayUpdateMust
import com.valmerio.nxdxz.business.update.VersionCheckViewModel
import com.valmerio.nxdxz.business.withdraw.WithdrawRepository
import com.valmerio.nxdxz.business.withdraw.WithdrawViewModel
import com.valmerio.nxdxz.entity.User
import com.valmerio.nxdxz.entity.VersionCheckEntity
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.realname.RealNameHelper
import com.valmerio.nxdxz.helper.share.HShare
import image.ImageLoader
import installer.InstallHelper
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import com.dreamlin.data_core.share.CoreMMKV
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.MediaType
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import usecase.AddIdentificationUseCase
import com.valmerio.nxdxz.common.repository.CommonRepository

@RunWith(RobolectricTestRunner::class)
class UserJobsTest {

    /**
     * A getter, so each access returns the application Robolectric set up for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so this holds the zone in force before setHour
     * changes the process-wide default, and tearDown puts it back.
     */
    private val zone: TimeZone = TimeZone.getDefault()

    /**
     * Runs the main-looper tasks that fall due within ms of paused looper time; with the default
     * 0, only tasks already due run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [done] holds (use cases answer on it from a background thread). */
    private fun waitFor(done: () -> Boolean): Boolean {
        // Gives up after 300 rounds of idle plus a 20 ms sleep, about six seconds, and returns
        // false so the caller's assertTrue fails instead of hanging.
        repeat(300) {
            idle()
            if (done()) return true
            // A real sleep, not looper time: the background thread needs wall time to finish its
            // HTTP call and post the answer before the next idle.
            Thread.sleep(20)
        }
        return false
    }

    /** Gives background answers time to arrive when nothing is expected to change. */
    private fun settle() = repeat(40) {
        // Runs a fixed 40 rounds (about 0.8 s), because a test that expects no change has no
        // condition that could end the wait early.
        idle()
        Thread.sleep(20)
    }

    /**
     * setup() drives the activity through create, start and resume; tests take a new host per case
     * so fragments from earlier cases are not left on top.
     */
    private fun host(): NoBindActivity = Robolectric.buildActivity(NoBindActivity::class.java).setup().get()

    /**
     * Null when no fragment is showing, which the real-name tests use to assert that no screen
     * opened.
     */
    private fun NoBindActivity.top(): Fragment? = getCurrentFragment()

    private fun NoBindActivity.show(fragment: Fragment): Fragment {
        // The lambda hands back the instance already built, so the caller keeps a handle to the
        // fragment that is actually shown.
        navigateFragment(fragment.javaClass.name) { fragment }
        // Lets the navigation transaction commit and the view be created, so callers can call
        // requireView right away.
        idle()
        return fragment
    }

    /** Makes the local hour of day [hour] for Calendar.getInstance(). */
    private fun setHour(hour: Int) {
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // The hour shift that turns the current UTC hour into the wanted one, kept in 0..23:
        // wanting 9 at UTC hour 22 gives (9 - 22 + 24) % 24 = 11.
        val shift = (hour - utcHour + 24) % 24
        // Shifts above 12 fold to negative offsets, so 11 stays +11 h but wanting 20 at UTC hour 2
        // gives 18, applied as -6 h; multiplied by 3,600,000 ms per hour.
        TimeZone.setDefault(SimpleTimeZone((if (shift > 12) shift - 24 else shift) * 3_600_000, "test"))
    }

    /**
     * An unchecked cast: a Left answer throws ClassCastException here instead of returning a
     * value.
     */
    private fun <T> Either<Exception, T>.right(): T = (this as Either.Right<T>).b

    /** An 18-digit ID number born on [birth] (yyyyMMdd), with its check character. */
    private fun idCard(birth: String): String {
        // A 6-digit region, the 8-digit birth date and a 3-digit sequence make the 17 digits that
        // the check character covers.
        val body = "110101${birth}001"
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        // The weighted digit sum mod 11 picks the check character: for 19900307 the products sum
        // to 154, and 154 % 11 = 0 selects '1', giving 110101199003070011.
        return body + "10X98765432"[(0 until 17).sumOf { (body[it] - '0') * weights[it] } % 11]
    }

    /**
     * Always ten years before the current year, so the holder's age stays the same whatever year
     * the tests run.
     */
    private val minorBirth get() = "${Calendar.getInstance().get(Calendar.YEAR) - 10}0307"

    /**
     * Looks the private field up by reflection on every call; going through TestBackend.server
     * starts the server first if tearDown or another test stopped it.
     */
    private fun backendField(name: String): Any =
        backend.BackendServer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(TestBackend.server)

    @Suppress("UNCHECKED_CAST")
    private val verifiedIds get() = backendField("verifiedIds") as MutableList<String>
    private val channelMatch get() = (backendField("config") as JsonObject)["realNameChannelMatch"].asBoolean
    /**
     * Captured in setUp before any test changes the real-name state, so tearDown can put it back
     * and the next test sees the same backend.
     */
    private lateinit var savedRealName: Pair<List<String>, Boolean>

    /** The backend stand-in's real-name state: the ID numbers it has verified and its channel-match answer. */
    private fun realNameState(verified: List<String>, channelMatch: Boolean) {
        // Changed in place, because the reflected field refers to the list the server reads.
        verifiedIds.clear()
        verifiedIds.addAll(verified)
        (backendField("config") as JsonObject).addProperty("realNameChannelMatch", channelMatch)
    }

    @Before
    fun setUp() {
        // Starts the server, or reuses the running one, and sets the backend URL property before
        // the login request below uses server.url.
        val server = TestBackend.start()
        // A fresh account; its access key goes in a request header. The app's own token header name is a
        // blank hidden string, which the network layer cannot send (see withdrawWithoutTokenIsA401).
        val login = URL(server.url + "middle/loginByKey").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        // The nanoTime suffix makes each test's account new, so the balance and the withdrawal
        // records start from the backend's defaults (the withdrawal test relies on 3000).
        login.outputStream.use { it.write("user-test-${System.nanoTime()}".toByteArray()) }
        // Expects {"result":{"accessKey":...}}; if a field is missing, Gson throws and setUp fails
        // before the test runs.
        val key = JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject["result"].asJsonObject["accessKey"].asString
        // Common.headers is shared by the network layer, so every later request in the test
        // carries this key.
        Common.headers[TOKEN_HEADER] = key
        // toList copies the ids, so the later clear in realNameState does not empty the saved
        // copy.
        savedRealName = verifiedIds.toList() to channelMatch
        // A known placeholder user, so the profile test can see it replaced by the backend's data.
        GlobalInstance.currentUser = User(nickName = "before")
        // tipsShown is shared static state, and adultCheck's answer depends on it, so a screen
        // shown in one test must not change the next test.
        RealNameTips.tipsShown = false
    }

    @After
    fun tearDown() {
        Common.headers.remove(TOKEN_HEADER)
        realNameState(savedRealName.first, savedRealName.second)
        TimeZone.setDefault(zone)
    }

    companion object {
        /**
         * The header name the access key is sent under; withdrawWithoutTokenIsA401 removes it to
         * make requests without a key.
         */
        private const val TOKEN_HEADER = "test-token"
    }

    // Page data, the amount shown divided by 10000
    @Test
    fun withdrawPageDataShowsAmountOverTenThousand() {
        val vm = WithdrawViewModel()
        vm.listData()
        assertTrue(waitFor { vm.withdrawData.value != null })
        val data = vm.withdrawData.value!!
        assertTrue(data.itemList!!.isNotEmpty())
        // A new account starts at 3000.
        assertEquals(3000, data.amount)
        // 3000 / 10000 = 0.3; the message is compared as a number within 1e-6, so any string that
        // parses to 0.3 passes.
        assertEquals(0.3, vm.message.value!!.toDouble(), 1e-6)
    }

    // A withdrawal for a product (sign header + product id), then the record list holds it
    @Test
    fun withdrawalThenRecordsListIt() {
        val vm = WithdrawViewModel()
        vm.listRecords()
        assertTrue(waitFor { vm.recordCount.value != null })
        // The count before the withdrawal, so the later checks work on the difference and not on
        // the backend's absolute record count.
        val before = vm.recordCount.value!!
        // Product 1 costs the whole starting balance (3000). The sign is RSA under a blank algorithm name, so it is sent empty.
        vm.withdraw(1)
        assertTrue(waitFor { vm.withdrawData.value != null })
        // The answer to withdraw refreshes withdrawData, and after the 3000 product the balance is
        // 0.
        assertEquals(0, vm.withdrawData.value!!.amount)
        vm.listRecords()
        // Waits for exactly one new record, whose amount is the full 3000 taken.
        assertTrue(waitFor { vm.recordCount.value == before + 1 })
        assertEquals(3000, vm.records.value!!.last().amount)
        // Nothing left for a second one: the backend refuses it, the records stay.
        ShadowToast.reset()
        vm.withdraw(1)
        assertTrue(waitFor { ShadowToast.getLatestToast() != null })
        vm.listRecords()
        // Nothing is expected to change, so the test waits a fixed time before checking that the
        // count is still before + 1.
        settle()
        assertEquals(before + 1, vm.recordCount.value)
    }

    // Without a known token the backend answers 401, which the view model turns into token expiry
    @Test
    fun withdrawWithoutTokenIsA401() {
        Common.headers.remove(TOKEN_HEADER)
        // A direct, synchronous repository call that returns the Either itself, so the 401 can be
        // checked without a view model.
        val result = WithdrawRepository.Network().pageData()
        val error = (result as Either.Left).a
        assertEquals(401, (error as ClientException).code)
        val vm = WithdrawViewModel()
        vm.listData()
        // The same 401 seen through the view model sets tokenExpired instead of filling
        // withdrawData.
        assertTrue(waitFor { vm.tokenExpired.value == true })
    }

    @Test
    fun profileFillsLiveDataAndCurrentUser() {
        val vm = ProfileViewModel()
        vm.userMessage()
        // userMessage fetches the profile and also copies it into GlobalInstance.currentUser,
        // replacing the placeholder user from setUp.
        assertTrue(waitFor { vm.userData.value != null })
        val data = vm.userData.value!!
        assertEquals(data.nickName, vm.nickName.value)
        assertEquals(data.photoUrl, GlobalInstance.currentUser!!.photoUrl)
        assertEquals(data.anonymousUser, GlobalInstance.currentUser!!.isAnonymous)
        // Compares through toInt, so the id shown in userId must have no fractional part.
        assertEquals("" + data.userId!!.toInt(), vm.userId.value)
        // A separate synchronous call; right() fails the test if the share URL request returns an
        // error.
        val share = ProfileRepository.Share.instance.fetchShareUrl().right()
        assertTrue(share.url!!.isNotEmpty())
    }

    @Test
    fun logoutOpensLoginWithAutoLoginAndCancelGoesBack() {
        val activity = host()
        val popup = activity.show(PopupLogout()) as PopupLogout
        // Clicking logout navigates to LoginFragment on the same activity.
        popup.requireView().findViewById<TextView>(R.id.btn_logout).performClick()
        // The login screen opens; its own set-up stops at a blank colour (LoginFragment.onInit).
        assertThrows(StringIndexOutOfBoundsException::class.java) { idle() }
        val login = activity.supportFragmentManager.findFragmentByTag(LoginFragment::class.java.name)
        assertTrue(login is LoginFragment)
        // The flag is read with a default of false, so this passes only if LoginFragment received
        // the flag set to true.
        assertTrue(login!!.requireArguments().getBoolean("", false))

        // Cancel and close are each tried on a new host and popup, so one dismissal cannot affect
        // the other.
        for (id in listOf(R.id.btn_cancel, R.id.iv_close)) {
            val other = host().show(PopupLogout())
            other.requireView().findViewById<android.view.View>(id).performClick()
            idle()
            assertFalse(other.isAdded)
        }
    }

    // Each branch chosen by the backend's answer
    @Test
    fun realNameQueryOpensTheScreenTheBackendAsksFor() {
        val adult = idCard("19900307")
        // Backend state, as verified ids and channel match, mapped to the screen it should open:
        // nothing verified gives RealNameMinorTips, a verified minor gives RealNameTips, and a
        // verified adult with a channel match gives RealNameFinishTips.
        val cases = listOf(
            Pair(emptyList<String>(), false) to RealNameMinorTips::class.java,
            Pair(listOf(idCard(minorBirth)), false) to RealNameTips::class.java,
            Pair(listOf(adult), true) to RealNameFinishTips::class.java
        )
        CoreMMKV.mmkv.encode("", false)
        for ((state, screen) in cases) {
            realNameState(state.first, state.second)
            val activity = host()
            RealNameHelper.queryNeedRealName(activity)
            // Each case gets its own host, so the screen left by the previous case cannot satisfy
            // this wait.
            assertTrue(waitFor { screen.isInstance(activity.top()) })
        }
        // A verified adult without a channel match should open no screen.
        realNameState(listOf(adult), false)
        val activity = host()
        RealNameHelper.queryNeedRealName(activity)
        settle()
        // Checked after a fixed settle, because there is no positive signal that the query has
        // finished.
        assertNull(activity.top())
    }

    // Birth dates, and minors blocked outside the 20:00 hour
    @Test
    fun adultCheckUsesBirthDateAndTheAllowedHour() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertTrue(RealNameHelper.isBirthdateAdult("20000101"))
        assertFalse(RealNameHelper.isBirthdateAdult("${year - 10}0101"))
        // Seven characters fail even though they are digits.
        assertFalse(RealNameHelper.isBirthdateAdult("2000011"))
        assertFalse(RealNameHelper.isBirthdateAdult("abcdefgh"))

        val adult = idCard("19900307")
        val minor = idCard(minorBirth)
        var activity = host()
        // The adult's check returns false, switches to offline mode and opens no screen.
        assertFalse(RealNameHelper.adultCheck(adult, activity))
        assertTrue(App.offlineMode)
        assertNull(activity.top())

        setHour(9)
        // At 09:00 a minor is blocked: the check returns true, leaves offline mode and queues
        // RealNameTips, which appears after idle.
        assertTrue(RealNameHelper.adultCheck(minor, activity))
        assertFalse(App.offlineMode)
        idle()
        assertTrue(activity.top() is RealNameTips)

        setHour(20)
        activity = host()
        RealNameTips.tipsShown = true
        // At 20:00 the answer for a minor depends on tipsShown: false once the tips have been
        // shown, true while they have not.
        assertFalse(RealNameHelper.adultCheck(minor, activity))
        RealNameTips.tipsShown = false
        assertTrue(RealNameHelper.adultCheck(minor, activity))

        // A 15-digit number's century prefix is a blank hidden string: its 6-digit date is never adult.
        setHour(9)
        assertTrue(RealNameHelper.adultCheck("110101900307001", host()))
    }

    // ID numbers of each length
    @Test
    fun idCardValidatorByLength() {
        // Null, 14 digits and 16 digits are rejected by length, while the 15-digit form passes.
        assertFalse(IdCardValidator.isValidIdCard(null))
        assertFalse(IdCardValidator.isValidIdCard("12345678901234"))
        assertTrue(IdCardValidator.isValidIdCard("110101900307001"))
        assertFalse(IdCardValidator.isValidIdCard("1101019003070011"))
        // 18 digits: the weights are mended, but the check-character table is blank, so none passes.
        assertFalse(IdCardValidator.isValidIdCard("11010119900307001X"))
        assertFalse(IdCardValidator.isValidIdCard("11010119900307ABCD"))
    }

    // The form
    @Test
    fun realNameFormChecksInputThenAdultRule() {
        setHour(9)
        val activity = host()
        val form = activity.show(RealNameCommitFragment()) as RealNameCommitFragment
        val view = form.requireView()
        val name = view.findViewById<TextView>(R.id.real_name_edit)
        val id = view.findViewById<TextView>(R.id.et_id_number)
        val submit = view.findViewById<TextView>(R.id.realNameNext)

        // An empty form shows a toast and leaves the submit button clickable.
        submit.performClick()
        assertNotNull(ShadowToast.getLatestToast())
        assertTrue(submit.isClickable)

        // The forbidden-word list's asset name is blank, so no name is cleared.
        name.text = "Zhang San"
        // Gives any delayed handling of the name field 200 ms of looper time before the check.
        idle(200)
        assertEquals("Zhang San", name.text.toString())

        ShadowToast.reset()
        id.text = "123"
        submit.performClick()
        assertNotNull(ShadowToast.getLatestToast())

        // At 09:00 the 15-digit number counts as a minor, as in
        // adultCheckUsesBirthDateAndTheAllowedHour, so submitting disables the button and opens
        // RealNameTips.
        id.text = "110101900307001"
        submit.performClick()
        idle()
        assertFalse(submit.isClickable)
        assertTrue(activity.top() is RealNameTips)
    }

    // Submission to the backend and the retry countdown
    @Test
    fun identificationReachesBackendAndCountdownRestoresButton() {
        // With no verified ids on the backend, the answer depends only on the submitted number.
        realNameState(emptyList(), false)
        for ((id, success) in listOf("110101900307001" to false, idCard("19900307") to true)) {
            // OkHttp 3 argument order (media type first), with the ID number as the only JSON
            // field.
            val body = RequestBody.create(MediaType.parse("application/json"), "{\"idCard\":\"$id\"}")
            var answer: Either<Exception, com.valmerio.nxdxz.entity.Resp>? = null
            // The use case is invoked with the body and a callback, which runs on the main looper,
            // so waitFor's idling lets it set answer.
            AddIdentificationUseCase(CommonRepository.Share.repository)(body) { answer = it }
            assertTrue(waitFor { answer != null })
            assertEquals(success, (answer as Either.Right).b.success)
        }

        val button = TextView(app)
        val timer = RealNameCommitFragment.CodeCountDownTimer(button)
        // Disabled first, so the later check shows that the timer, not the test, turned clicking
        // back on.
        button.isClickable = false
        timer.start()
        idle(1500)
        // After 1.5 s of looper time the button shows 19 remaining seconds.
        assertEquals("19", button.text.toString())
        // Runs well past the remaining time, so the finish callback has run and made the button
        // clickable and selected again.
        idle(20_000)
        assertTrue(button.isClickable)
        assertTrue(button.isSelected)
    }

    @Test
    fun tipsScreensConfirmAndBack() {
        val activity = host()
        // The text passed to the constructor is shown, and showing the screen sets the shared
        // tipsShown flag.
        val tips = activity.show(RealNameTips(0, "Play time is over")) as RealNameTips
        assertEquals("Play time is over", tips.requireView().findViewById<TextView>(R.id.tips_text).text.toString())
        assertTrue(RealNameTips.tipsShown)
        // Leaving the app asks for the system service by a blank hidden name: it stops there.
        assertThrows(NullPointerException::class.java) {
            tips.requireView().findViewById<TextView>(R.id.confirm_button).performClick()
        }

        // Reset so the plain tips screen starts from the same state as at the start of the test.
        RealNameTips.tipsShown = false
        val plain = activity.show(RealNameTips())
        plain.requireView().findViewById<TextView>(R.id.confirm_button).performClick()
        idle()
        assertFalse(plain.isAdded)

        val minor = activity.show(RealNameMinorTips())
        minor.requireView().findViewById<TextView>(R.id.confirm_button).performClick()
        idle()
        assertFalse(minor.isAdded)
        val form = activity.top()
        // Confirming the minor tips opens the form in its place.
        assertTrue(form is RealNameCommitFragment)
        // Back pops the form and brings the minor tips back, so that screen was on the back stack.
        activity.onBackPressed()
        idle()
        assertTrue(activity.top() is RealNameMinorTips)

        val finish = activity.show(RealNameFinishTips())
        finish.requireView().findViewById<TextView>(R.id.confirm_button).performClick()
        idle()
        assertFalse(finish.isAdded)
    }

    // Version from the backend, shown; the download click; the installer
    @Test
    fun updateShowsVersionAndStopsAtTheBlankFileName() {
        val vm = VersionCheckViewModel()
        // The version check goes to the backend; the entity it returns drives the overlay below.
        vm.checkVersion()
        assertTrue(waitFor { vm.versionLiveData.value != null })
        val entity = vm.versionLiveData.value!!
        assertTrue(entity.downloadUrl!!.isNotEmpty())

        val activity = host()
        val overlay = activity.show(OverlayUpdate(entity)) as OverlayUpdate
        val root = overlay.requireView()
        assertEquals("${entity.version}", root.findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals(entity.desc, root.findViewById<TextView>(R.id.tv_desc).text.toString())
        // The file name is cut after a blank hidden separator, so it is empty and the target is filesDir itself.
        // Aria refuses a folder and reports the failure with no task, which the listener proxy cannot take.
        val button = root.findViewById<android.view.View>(R.id.btnDownload)
        button.performClick()
        // The download click disables its button at once, before any download answer arrives.
        assertFalse(button.isEnabled)
        assertThrows(NullPointerException::class.java) { settle() }
        // No activity was started, so no install was launched from the download path.
        assertNull(shadowOf(activity).peekNextStartedActivity())

        // What a finished download leads to: the package handed to the installer through the file provider.
        val file = File(activity.filesDir, "update.apk").apply { writeBytes(ByteArray(64)) }
        InstallHelper.installApk(file.absolutePath, activity)
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The package is passed as a content URI of the app's file provider rather than a file
        // path.
        assertEquals("com.valmerio.nxdxz.wxapi.AppFileProvider", install.data!!.authority)

        root.findViewById<android.view.View>(R.id.btnCancel).performClick()
        idle()
        assertFalse(overlay.isAdded)
    }

    // The forced update
    @Test
    fun forcedUpdateShowsNotesAndStopsAtBlanks() {
        // Built locally, so this test needs no backend answer.
        val entity = VersionCheckEntity().apply { desc = "notes"; downloadUrl = "http://127.0.0.1/app.apk" }
        val activity = host()
        val overlay = activity.show(OverlayUpdateMust(entity))
        val root = overlay.requireView()
        assertEquals("notes", root.findViewById<TextView>(R.id.tv_desc).text.toString())
        val download = root.findViewById<android.view.View>(R.id.iv_download)
        download.performClick()
        assertFalse(download.isEnabled)
        assertThrows(NullPointerException::class.java) {
            root.findViewById<android.view.View>(R.id.btn_exit).performClick()
        }
    }

    // The forced update, restored by the system with its activity, still has its version
    @Test
    fun forcedUpdateKeepsItsVersionWhenRestored() {
        val entity = VersionCheckEntity().apply { desc = "notes"; downloadUrl = "http://127.0.0.1/app.apk" }
        val controller = Robolectric.buildActivity(NoBindActivity::class.java).setup()
        controller.get().show(OverlayUpdateMust(entity))
        // recreate destroys the activity and builds a new one, and the fragment manager restores
        // OverlayUpdateMust into it.
        controller.recreate()
        idle()
        // controller.get() now returns the new activity, so this reads the restored fragment and
        // not the original instance.
        val restored = controller.get().top() as OverlayUpdateMust
        // Passes only if the restored fragment still has the entity the first instance was built
        // with.
        assertEquals("notes", restored.requireView().findViewById<TextView>(R.id.tv_desc).text.toString())
    }

    // The share card's QR image and the saved file
    @Test
    fun shareQrCodeAndSavedFile() {
        // Renders the URL as a 176-pixel QR image cached to a file and returns the file's path.
        val path = ImageLoader.getCachedPath("http://127.0.0.1/invite?code=7", 176, 176)
        assertNotNull(path)
        assertTrue(File(path!!).length() > 0)
        // A second call with the same URL and size returns the same path, so the image is cached
        // rather than written again.
        assertEquals(path, ImageLoader.getCachedPath("http://127.0.0.1/invite?code=7", 176, 176))
        assertEquals(176, BitmapFactory.decodeFile(path).width)

        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val saved = HShare.saveBitmapToCache(bitmap, 0)
        assertTrue(saved.exists())
        assertTrue(saved.length() > 0)
    }

    // A share call fetches the share URL and the user; the target check uses blank names
    @Test
    fun shareTextFetchesShareUrlThenStopsAtTargetCheck() {
        val activity = host()
        val calls = NativeCallCocosBridge.calls.size
        ShadowToast.reset()
        HShare.shareText(activity, HShare.channelTimeline)
        assertTrue(waitFor { ShadowToast.getLatestToast() != null })
        // The share answer is a toast, and the bridge's call list has not grown, so nothing was
        // passed to the game side.
        assertEquals(calls, NativeCallCocosBridge.calls.size)
    }
}
