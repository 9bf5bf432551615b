package com.valmerio.nxdxz

import android.os.Looper
import com.dreamlin.base.ui.NoBindActivity
import com.dreamlin.data_core.exceptions.ClientException
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.data_core.share.CoreMMKV
import com.valmerio.nxdxz.business.profile.ProfileRepository
import com.valmerio.nxdxz.business.profile.ProfileViewModel
import com.valmerio.nxdxz.business.realname.RealNameCommitFragment
import com.valmerio.nxdxz.business.realname.RealNameFinishTips
import com.valmerio.nxdxz.business.realname.RealNameMinorTips
import com.valmerio.nxdxz.common.repository.CommonRepository
import com.valmerio.nxdxz.common.repository.MiddleRepository
import com.valmerio.nxdxz.entity.CommonConfig
import com.valmerio.nxdxz.global.GlobalInstance
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pieces the jobs rest on: backend answers through the app's repositories, 401, backend down, persistence, fragment back. */
@RunWith(RobolectricTestRunner::class)
class BaseJobsTest {

    private fun <T> await(value: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @Test
    fun loginByDeviceKeyAndConfigComeFromTheBackend() {
        val repository = MiddleRepository.repository
        val first = (repository.loginByKey(mapOf("deviceId" to "device-1")) as Either.Right).b.accessKey
        val again = (repository.loginByKey(mapOf("deviceId" to "device-1")) as Either.Right).b.accessKey
        val other = (repository.loginByKey(mapOf("deviceId" to "device-2")) as Either.Right).b.accessKey
        assertTrue(first.isNotEmpty())
        assertEquals(first, again)
        assertNotEquals(first, other)

        val config = (CommonRepository.Share.repository.getCommonConfigs() as Either.Right).b
        assertEquals(1, config.adConf()?.splash)
        assertTrue(config.onlineReport)
        assertTrue(TestBackend.server.received.containsKey("common/config"))
    }

    @Test
    fun userEndpointWithoutAKnownAccessKeyIsA401() {
        val result = ProfileRepository.Share.instance.fetchUserMessage()
        assertEquals(401, ((result as Either.Left).a as ClientException).code)
    }

    @Test
    fun a401FailureMarksTheTokenExpired() {
        val model = ProfileViewModel()
        model.userMessage()
        assertTrue(await { model.tokenExpired.value })
    }

    @Test
    fun backendDownIsAConnectionFailure() {
        TestBackend.stop()
        try {
            val result = CommonRepository.Share.repository.getCommonConfigs()
            assertTrue((result as Either.Left).a is IOException)
        } finally {
            TestBackend.start()
        }
    }

    @Test
    fun idCardCheckIsComputedFromTheRequest() {
        val repository = CommonRepository.Share.repository
        fun verify(map: Map<String, String>) = (repository.verifiedIdCard(
            RequestBody.create(MediaType.parse("application/json"), GsonHelper.toJson(map))
        ) as Either.Right).b
        assertFalse(verify(mapOf("" to "1")).success == true)
        assertTrue(verify(mapOf("idCard" to "11010519491231002X")).success == true)
        val shown = (repository.queryInfNeedRealName(hashMapOf()) as Either.Right).b
        assertFalse(shown.isShow)
        assertEquals(true, shown.adultSymbol)
    }

    @Test
    fun savedValuesAreReadBackAfterTheAppStartsAgain() {
        CoreMMKV.mmkv.encode("base.kept", "kept")
        val config = CommonConfig(onlineReport = true, insertSkipTimes = 3)
        CoreMMKV.mmkv.encode(CommonConfig::class.java.name, config)
        var saved: Boolean? = null
        GlobalInstance.configInertOrUpdateCase(config) { saved = true }
        await { saved }

        GlobalInstance.onInit()

        assertEquals("kept", CoreMMKV.mmkv.decodeString("base.kept", null))
        assertEquals(3, GlobalInstance.commonConfig?.insertSkipTimes)
        var read: CommonConfig? = null
        GlobalInstance.configQueryCase(CommonConfig::class.java.name) { either -> either.fold({ }, { read = it }) }
        assertEquals(3, await { read }.insertSkipTimes)
    }

    @Test
    fun backGoesToTheTopFragmentWhichMayKeepIt() {
        val activity = Robolectric.buildActivity(NoBindActivity::class.java).setup().get()
        activity.navigateFragment(RealNameMinorTips::class.java.name) { RealNameMinorTips() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.getCurrentFragment() is RealNameMinorTips)

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.getCurrentFragment() is RealNameCommitFragment)

        activity.navigateFragment(RealNameFinishTips::class.java.name) { RealNameFinishTips() }
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.getCurrentFragment() is RealNameCommitFragment)
        assertFalse(activity.isFinishing)
    }
}
