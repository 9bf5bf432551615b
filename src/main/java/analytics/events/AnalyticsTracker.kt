/*
 * Builds and sends the app's Sensors analytics events, each with a fixed decoded event name and
 * fixed decoded property keys. Most methods fill an EventBuilder and call trackInBackground, so
 * each event is sent later on a worker thread. initSensors starts the SDK and records the token.
 * sendLoggedEvent restarts the SDK with its own config and sends through PendingEvent.
 * reportPermissionStates skips the Sensors SDK and passes three permission states to
 * AdEventTracker.
 */
package analytics.events

import decoder.StringDecoder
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

    /**
     * Returns the object itself, so code using instance and code naming AnalyticsTracker directly
     * share the same state.
     */
    val instance: AnalyticsTracker
        get() = this

    /**
     * Starts the SDK before the token event is built. The server config depends on
     * ProConfigs.isTestEnv. EventBuilder.track still drops the token event if
     * PermissionsHelper.isSensorsInitialized() is false when the worker thread runs it.
     */
    fun initSensors(token: String?) {
        val options = SAConfigOptions(
            if (ProConfigs.isTestEnv) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )
        options.enableLog(false)
        SensorsDataAPI.startWithConfigOptions(App.application, options)

        EventBuilder.create(StringDecoder.decode("", ""))
            .putString(StringDecoder.decode("", ""), token)
            .trackInBackground()
    }

    fun reportPermissionStates(context: Context) {
        // Each pair links a permission name to a QuanxianTypeEnums value. The same third argument
        // is passed to AdEventTracker for all three.
        val permissions = listOf(
            StringDecoder.decode("", "") to QuanxianTypeEnums.weizhi,
            StringDecoder.decode("", "") to QuanxianTypeEnums.meiti,
            StringDecoder.decode("", "") to QuanxianTypeEnums.telgram
        )

        permissions.forEach { (permission, type) ->
            AdEventTracker.trackEvent(
                type,
                PermissionReader.readState(context, permission),
                StringDecoder.decode("", "")
            )
        }
    }

    /**
     * A null argument is allowed: putting null into a JSONObject removes that key, so the property
     * is simply missing from the event.
     */
    fun trackTriple(first: String?, second: String?, third: String?) {
        EventBuilder.create(StringDecoder.decode("", ""))
            .putString(StringDecoder.decode("", ""), first)
            .putString(StringDecoder.decode("", ""), second)
            .putString(StringDecoder.decode("", ""), third)
            .trackInBackground()
    }

    fun trackLongs(first: Long, second: Long, third: Long) {
        EventBuilder.create(StringDecoder.decode("", ""))
            .putLong(StringDecoder.decode("", ""), first)
            .putLong(StringDecoder.decode("", ""), second)
            .putLong(StringDecoder.decode("", ""), third)
            .trackInBackground()
    }

    /**
     * The flag goes through the untyped put, so it stays a JSON boolean. The second property is
     * always the same decoded constant.
     */
    fun trackBoolean(flag: Boolean) {
        EventBuilder.create(StringDecoder.decode("", ""))
            .put(StringDecoder.decode("", ""), flag)
            .putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            .trackInBackground()
    }

    /**
     * The first two properties are fixed constants, so only the two ints and the last string vary
     * between calls.
     */
    fun trackIntsAndString(first: Int, second: Int, third: String) {
        EventBuilder.create(StringDecoder.decode("", ""))
            .putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            .putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            .putInt(StringDecoder.decode("", ""), first)
            .putInt(StringDecoder.decode("", ""), second)
            .putString(StringDecoder.decode("", ""), third)
            .trackInBackground()
    }

    fun trackStrings(first: String?, second: String?) {
        EventBuilder.create(StringDecoder.decode("", ""))
            .putString(StringDecoder.decode("", ""), first)
            .putString(StringDecoder.decode("", ""), second)
            .trackInBackground()
    }

    /**
     * Builds the same kind of event as trackStrings, two optional string properties sent in the
     * background. Only the decoded event name and keys tell the two apart.
     */
    fun trackStringPair(first: String?, second: String?) {
        EventBuilder.create(StringDecoder.decode("", ""))
            .putString(StringDecoder.decode("", ""), first)
            .putString(StringDecoder.decode("", ""), second)
            .trackInBackground()
    }

    /**
     * Restarts the SDK with one fixed config on every call, whatever ProConfigs.isTestEnv says.
     * The device properties that EventBuilder adds are not added here.
     */
    fun sendLoggedEvent(first: String?, second: String?, third: String?) {
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        val options = SAConfigOptions(
            StringDecoder.decode("", "")
        )
        options.enableLog(false)
        SensorsDataAPI.startWithConfigOptions(App.application, options)

        PendingEvent.create(StringDecoder.decode("", ""))
            .put(StringDecoder.decode("", ""), first + StringDecoder.decode("", "") + second)
            .put(StringDecoder.decode("", ""), third)
            .send()
    }

    fun trackSingle(first: String?) {
        EventBuilder.create(StringDecoder.decode("", ""))
            .putString(StringDecoder.decode("", ""), first)
            .trackInBackground()
    }
}
