/*
 * Assembles a map of device, user, configuration and app-state values for a report request. Each
 * add method reads one source, such as Build fields, DeviceInfo, GlobalInstance, MMKV storage or
 * ProConfigs. It writes that value into the shared params map under a decoded key and returns the
 * builder, so calls chain. collectAll runs every add method and then several direct puts. build
 * returns the same mutable map instance, so anything put afterwards also shows up in a map already
 * handed out.
 */
package app.report

import decoder.StringDecoder
import android.os.Build
import com.dreamlin.common.AlienScreeUtils
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import com.dreamlin.extension.view.density
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.config.ProConfigs
import com.valmerio.nxdxz.global.GlobalInstance
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.AppActivityObserver
import upload.UploadSettings

class ParamsBuilder {

    /**
     * Values may be null, for example when currentUser or commonConfig is null, and such nulls are
     * stored as entries rather than skipped.
     */
    @JvmField
    val params = hashMapOf<String, Any?>()

    fun build(): Map<String, Any?> = params

    /**
     * Returns this builder through apply, so every add method that delegates here also returns the
     * builder for chaining; a repeated key keeps the later value.
     */
    fun put(key: String, value: Any?) = apply {
        params[key] = value
    }

    fun addDeviceName() = put(StringDecoder.decode("", ""), DeviceInfo.getDeviceName())
    /**
     * Spaces are removed from the model name, so "Pixel 7" is stored as "Pixel7".
     */
    fun addDeviceModel() =
        put(StringDecoder.decode("", ""), Build.MODEL.replace(" ", ""))

    fun addOsVersion() = put(StringDecoder.decode("", ""), Build.VERSION.RELEASE)
    fun addUserId() =
        put(StringDecoder.decode("", ""), GlobalInstance.tokenValue)

    fun addAppVersion() = put(StringDecoder.decode("", ""), GlobalInstance.token)

    fun addDeviceId() = put(StringDecoder.decode("", ""), DeviceInfo.getDeviceId())
    fun addDeviceAttribute() = put(StringDecoder.decode("", ""), DeviceInfo.getDeviceAttribute())
    fun addSdkVersion() = put(StringDecoder.decode("", ""), Build.VERSION.SDK_INT)
    fun addManufacturer() = put(StringDecoder.decode("", ""), Build.MANUFACTURER)

    // Scales the screen height to a 1334-unit design height when the game activity is available
    fun addScreenHeight() = apply {
        // When no game activity is registered, the application's status-bar height is stored
        // instead, so the value's meaning depends on which case ran; toInt drops any fraction of
        // the scaled height.
        AppActivityObserver.cocosActivity?.let {
            val height = AlienScreeUtils.screenHeightOf(it) * (1334f / density())
            put(StringDecoder.decode("", ""), height.toInt())
        } ?: put(StringDecoder.decode("", ""), AlienScreeUtils.getStatusBarHeight(App.application))
    }

    fun addFixedValues() = put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    fun addDeviceType() = put(StringDecoder.decode("", ""), DeviceInfo.getDeviceType())

    fun addDeviceSerial() = put(StringDecoder.decode("", ""), DeviceInfo.getDeviceSerial())

    fun addUserPhoto() = put(StringDecoder.decode("", ""), GlobalInstance.currentUser?.photoUrl)

    fun addStoredString() =
        put(StringDecoder.decode("", ""), CoreMMKV.mmkv.decodeString(StringDecoder.decode("", ""), ""))

    fun addFixedFlags() = put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    fun addProFlag() = put(StringDecoder.decode("", ""), ProConfigs.noAd)

    fun addDefaults() = put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    /**
     * Chooses between two decoded strings by ProConfigs.isTestEnv, read at the moment of the call.
     */
    fun addProSuffix() = put(
        StringDecoder.decode("", ""),
        if (ProConfigs.isTestEnv) StringDecoder.decode("/ideqQ==\n", "") else StringDecoder.decode("", ""))

    fun addRequestSpeed() = apply {
        put(StringDecoder.decode("", ""), UploadSettings.uploadPeriod)
    }

    /**
     * Later puts overwrite earlier ones for an equal key, so this order decides which value
     * survives any collision; every value is read at call time, not cached.
     */
    fun collectAll() = apply {
        addDeviceType()
        addStoredString()
        addDeviceAttribute()
        addSdkVersion()
        addDeviceId()
        addManufacturer()
        addDeviceModel()
        addDeviceName()
        addFixedValues()
        addDeviceSerial()
        addFixedFlags()
        addOsVersion()
        addAppVersion()
        addUserId()
        addProSuffix()
        addDefaults()
        addProFlag()
        addScreenHeight()
        addUserPhoto()
        addRequestSpeed()
        put(StringDecoder.decode("", ""), GlobalInstance.needsWxBinding())
        // decodeBool falls back to true when the stored key is absent, so a fresh install reports
        // true for both of these entries.
        put(StringDecoder.decode("", ""), CoreMMKV.mmkv.decodeBool(StringDecoder.decode("", ""), true))
        put(StringDecoder.decode("", ""), CoreMMKV.mmkv.decodeBool(StringDecoder.decode("", ""), true))
        put(StringDecoder.decode("", ""), 1)
        put(StringDecoder.decode("", ""), ProConfigs.isTestEnv)
        put(StringDecoder.decode("", ""), ProConfigs.noAd)
        // Stores 1 when GlobalInstance.isActive() is false and 0 when it is true.
        put(StringDecoder.decode("", ""), if (!GlobalInstance.isActive()) 1 else 0)
        put(StringDecoder.decode("", ""), GlobalInstance.commonConfig?.showStaticAd)
        put(StringDecoder.decode("", ""), GlobalInstance.commonConfig?.staticSkipTimes)
        put(StringDecoder.decode("", ""), 572)
        put(StringDecoder.decode("", ""), AppActivity.dspModel)
        put(StringDecoder.decode("", ""), App.isTestMode())
        // Copies one entry of Common.headers, looked up by a decoded name, into the report.
        put(StringDecoder.decode("", ""), Common.headers[StringDecoder.decode("", "")])
        put(StringDecoder.decode("", ""), GlobalInstance.isInProList())
        // Each of these three flags is false whenever test mode is off; because the GlobalInstance
        // check comes first, App.isTestMode() is only evaluated when that check is true.
        put(
            StringDecoder.decode("", ""),
            GlobalInstance.isStringEqualG() && App.isTestMode()
        )
        put(
            StringDecoder.decode("", ""),
            GlobalInstance.isStringEqualD() && App.isTestMode()
        )
        put(
            StringDecoder.decode("", ""),
            GlobalInstance.isInProListOther() && App.isTestMode()
        )
    }

}
