/*
 * Gathers event properties into a JSONObject through chained put calls, then sends them to
 * SensorsDataAPI under the page name. track adds the shared device properties last, so a caller
 * key with the same name is replaced. Every put method catches and prints JSONException and
 * returns the builder, so one bad value never breaks a chain.
 */
package analytics.events

import decoder.StringDecoder
import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import com.dreamlin.receiver.BatteryReceiver
import com.dreamlin.utils.ThreadUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.helper.PermissionsHelper
import org.json.JSONException
import org.json.JSONObject

class EventBuilder(val page: String) {
    /**
     * Filled on the caller's thread and read on the worker thread by trackInBackground, so all
     * puts should be done before that call.
     */
    val props: JSONObject = JSONObject()

    /**
     * Does nothing while the SDK is not initialized. flush sends queued events at once; without it
     * the SDK sends them on its own schedule.
     */
    fun track(flush: Boolean, background: Boolean) {
        if (!PermissionsHelper.isSensorsInitialized()) {
            return
        }

        putDeviceInfo(background)
        // Device properties are already in props here, but a null shared instance still drops the
        // event without any error.
        val sensorsApi = SensorsDataAPI.sharedInstance(BaseApplication.context) ?: return
        sensorsApi.track(page, props)
        if (flush) {
            sensorsApi.flush()
        }
    }

    /**
     * Always passes flush as false, so events sent this way wait for the SDK's own upload.
     */
    fun trackInBackground(background: Boolean = false) {
        ThreadUtils.runInBackground { track(false, background) }
    }

    /**
     * A null value removes the key rather than storing null.
     */
    fun put(name: String, value: Any?): EventBuilder {
        try {
            if (props != null) {
                props.put(name, value)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun putString(name: String, value: String?): EventBuilder {
        try {
            if (props != null) {
                props.put(name, value)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    // Adds the common user, device and battery properties sent with every event.
    fun putDeviceInfo(background: Boolean): EventBuilder {
        try {
            props?.apply {
                put(StringDecoder.decode("", ""), GlobalInstance.tokenValue)
                put(StringDecoder.decode("", ""), DeviceInfo.getModel())
                put(StringDecoder.decode("", ""), DeviceInfo.getBrand())
                put(StringDecoder.decode("", ""), BatteryReceiver.batteryLevel)
                put(StringDecoder.decode("", ""), BatteryReceiver.batteryStatus)
                // Sent as 1 or 0, not as a boolean, so the property type stays numeric.
                put(StringDecoder.decode("", ""), if (GlobalInstance.needsWxBinding()) 1 else 0)
                put(StringDecoder.decode("", ""), 0)
                put(StringDecoder.decode("", ""), 0)
                put(StringDecoder.decode("", ""), DeviceInfo.getOsVersion())
                put(StringDecoder.decode("", ""), DeviceInfo.getAndroidId())
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(
                    StringDecoder.decode("", ""),
                    CoreMMKV.mmkv.decodeString(StringDecoder.decode("", ""), "")
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun putLong(name: String, value: Long): EventBuilder {
        try {
            if (props != null) {
                props.put(name, value)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun putInt(name: String, value: Int): EventBuilder {
        try {
            if (props != null) {
                props.put(name, value)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    companion object {
        /**
         * Each call makes a new JSONObject, so separate events never share properties.
         */
        fun create(page: String): EventBuilder {
            return EventBuilder(page)
        }
    }
}
