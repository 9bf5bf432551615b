package analytics.events

import android.content.Context
import android.util.Log
import com.coohua.adsdkgroup.mid.req.QuanxianTypeEnums
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.config.ProConfigs
import tracker.AdEventTracker
import permissions.PermissionReader
import tracking.PendingEvent

object AnalyticsTracker {

    val instance: AnalyticsTracker
        get() = this

    fun initSensors(token: String?) {
        val options = SAConfigOptions(
            if (ProConfigs.isTestEnv) StringLookup.StringDecoder.decode("", "") else StringLookup.StringDecoder.decode("", "")
        )
        options.enableLog(false)
        SensorsDataAPI.startWithConfigOptions(App.application, options)

        EventBuilder.create(StringLookup.StringDecoder.decode("", ""))
            .putString(StringLookup.StringDecoder.decode("", ""), token)
            .trackInBackground()
    }

    fun reportPermissionStates(context: Context) {
        val permissions = listOf(
            StringLookup.StringDecoder.decode("", "") to QuanxianTypeEnums.weizhi,
            StringLookup.StringDecoder.decode("", "") to QuanxianTypeEnums.meiti,
            StringLookup.StringDecoder.decode("", "") to QuanxianTypeEnums.telgram
        )

        permissions.forEach { (permission, type) ->
            AdEventTracker.trackEvent(
                type,
                PermissionReader.readState(context, permission),
                StringLookup.StringDecoder.decode("", "")
            )
        }
    }

    fun trackTriple(first: String?, second: String?, third: String?) {
        EventBuilder.create(StringLookup.StringDecoder.decode("", ""))
            .putString(StringLookup.StringDecoder.decode("", ""), first)
            .putString(StringLookup.StringDecoder.decode("", ""), second)
            .putString(StringLookup.StringDecoder.decode("", ""), third)
            .trackInBackground()
    }

    fun trackLongs(first: Long, second: Long, third: Long) {
        EventBuilder.create(StringLookup.StringDecoder.decode("", ""))
            .putLong(StringLookup.StringDecoder.decode("", ""), first)
            .putLong(StringLookup.StringDecoder.decode("", ""), second)
            .putLong(StringLookup.StringDecoder.decode("", ""), third)
            .trackInBackground()
    }

    fun trackBoolean(flag: Boolean) {
        EventBuilder.create(StringLookup.StringDecoder.decode("", ""))
            .put(StringLookup.StringDecoder.decode("", ""), flag)
            .putString(StringLookup.StringDecoder.decode("", ""), StringLookup.StringDecoder.decode("", ""))
            .trackInBackground()
    }

    fun trackIntsAndString(first: Int, second: Int, third: String) {
        EventBuilder.create(StringLookup.StringDecoder.decode("", ""))
            .putString(StringLookup.StringDecoder.decode("", ""), StringLookup.StringDecoder.decode("", ""))
            .putString(StringLookup.StringDecoder.decode("", ""), StringLookup.StringDecoder.decode("", ""))
            .putInt(StringLookup.StringDecoder.decode("", ""), first)
            .putInt(StringLookup.StringDecoder.decode("", ""), second)
            .putString(StringLookup.StringDecoder.decode("", ""), third)
            .trackInBackground()
    }

    fun trackStrings(first: String?, second: String?) {
        EventBuilder.create(StringLookup.StringDecoder.decode("", ""))
            .putString(StringLookup.StringDecoder.decode("", ""), first)
            .putString(StringLookup.StringDecoder.decode("", ""), second)
            .trackInBackground()
    }

    fun trackStringPair(first: String?, second: String?) {
        EventBuilder.create(StringLookup.StringDecoder.decode("", ""))
            .putString(StringLookup.StringDecoder.decode("", ""), first)
            .putString(StringLookup.StringDecoder.decode("", ""), second)
            .trackInBackground()
    }

    fun sendLoggedEvent(first: String?, second: String?, third: String?) {
        Log.d(StringLookup.StringDecoder.decode("", ""), StringLookup.StringDecoder.decode("", ""))

        val options = SAConfigOptions(
            StringLookup.StringDecoder.decode("", "")
        )
        options.enableLog(false)
        SensorsDataAPI.startWithConfigOptions(App.application, options)

        PendingEvent.create(StringLookup.StringDecoder.decode("", ""))
            .put(StringLookup.StringDecoder.decode("", ""), first + StringLookup.StringDecoder.decode("", "") + second)
            .put(StringLookup.StringDecoder.decode("", ""), third)
            .send()
    }

    fun trackSingle(first: String?) {
        EventBuilder.create(StringLookup.StringDecoder.decode("", ""))
            .putString(StringLookup.StringDecoder.decode("", ""), first)
            .trackInBackground()
    }
}
