/*
 * Sets up a MetaSec risk SDK with AppLog's device and install ids and reports events to it and,
 * for nonzero types, to a backend through ReportRiskUseCase. initMetaSec reads the ids once, and
 * if the device id is still empty a coroutine polls AppLog every three seconds until it appears.
 * The poll, and the observer added by registerDataObserver, both pass new ids to updateIds, which
 * pushes them into the SDK and re-sends the init event. deviceId is shared by all these paths and
 * gates backend uploads in report.
 */
package com.valmerio.nxdxz.security

import android.content.Context
import android.util.Log
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.mobsec.metasec.ml.MSConfig
import com.bytedance.mobsec.metasec.ml.MSManagerUtils
import com.dreamlin.device.DeviceInfo
import com.valmerio.nxdxz.common.repository.MiddleRepository
import com.valmerio.nxdxz.global.GlobalInstance
import decoder.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import domain.usecase.ReportRiskUseCase

object BytedanceSecurity {

    private val TAG = StringDecoder.decode("", "")
    private val productName = StringDecoder.decode("", "") //产品名称
    private val msAppId = StringDecoder.decode("", "") //字节产品id
    private val msAppKey = StringDecoder.decode("", "") //字节产品key

    //初始化时上报的事件
    private val initEvent = StringDecoder.decode("", "")

    private var installId: String = ""  //激活ID
    /**
     * The setter logs only non-empty values, so empty reads during polling stay silent.
     */
    var deviceId: String = ""  //设备ID
        set(value) {
            field = value
            if (value.isNotEmpty()) Log.d(TAG, StringDecoder.decode("", "") + value)
        }

    private val middleRepository by lazy {
        MiddleRepository.Share.repository
    }

    private val uploadCase by lazy { ReportRiskUseCase(middleRepository) }

    //延迟三秒 获取字节数据
    private fun reGetDeviceId() {
        // Each retry launches a new coroutine after 3000 ms instead of looping, and the chain ends
        // once AppLog returns a non-empty device id.
        GlobalScope.launch(Dispatchers.Default) {
            delay(3000)
            deviceId = AppLog.getDid() //设备id
            installId = AppLog.getIid()    //激活id
            if (deviceId.isNotEmpty())
                updateIds(deviceId, installId)
            else reGetDeviceId()
        }
    }

    //字节数据初始化
    fun initMetaSec(context: Context) {
        deviceId = AppLog.getDid() //设备id
        if (deviceId.isEmpty()) reGetDeviceId()

        installId = AppLog.getIid()
        // The SDK is built even when deviceId is empty, and updateIds fills the ids in later.
        MSManagerUtils.init(context, MSConfig.Builder(msAppId, msAppKey)
                .setBDDeviceID(deviceId)
                .setClientType(1)
                .setChannel(DeviceInfo.getChannel())
                .setInstallID(installId).build())
        report(initEvent)
    }

    //数据上报  report--埋点上报
    fun report(event: String, type: Int = 0,
               extra: String? = null, code: Int? = null) {
        try {
            // The safe call skips the SDK report when no manager exists for msAppId, but the
            // backend path below still runs.
            MSManagerUtils.get(msAppId)?.report(event)
            // Type 0, the default, goes only to the SDK, so report(initEvent) stops here.
            if (type == 0) return
            // Nonzero types are dropped without upload until a device id is known.
            if (deviceId.isNotEmpty()) {
                val data = hashMapOf<String, Any>(
                        StringDecoder.decode("", "") to productName,
                        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") to GlobalInstance.tokenValue,
                        StringDecoder.decode("", "") to deviceId,
                        StringDecoder.decode("", "") to type,
                        StringDecoder.decode("", "") to (code ?: -1),
                        StringDecoder.decode("", "") to (extra ?: ""))

                // The upload runs in GlobalScope, and a failure result only prints its stack
                // trace.
                uploadCase(data, GlobalScope) {
                    it.fold({ it.printStackTrace() }, { Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "")) })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //在iids 获取到后设置
    fun updateIds(did: String, iid: String) {
        try {
            val m = MSManagerUtils.get(msAppId)
            // deviceId is set before the SDK calls, so it keeps the new id even if the
            // NullPointerException below is caught.
            deviceId = did
            m.setBDDeviceID(did)
            m.setInstallID(iid)
            report(initEvent)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    //观察获取字节id
    fun registerDataObserver() {
        AppLog.addDataObserver(DataObserver())
    }

    private class DataObserver : IDataObserver {
        override fun onIdLoaded(deviceID: String, installID: String, ssID: String) {
            updateIds(deviceID, installID)
        }

        override fun onRemoteIdGet(success: Boolean, did: String?, udid: String,
                                   iid: String, ssid: String, abVid: String, abSdkVersion: String) {
            // Updates whenever did is non-null, whatever the success flag says.
            if (did != null) {
                updateIds(did, iid)
            }
        }

        /**
         * The A/B and config callbacks do nothing.
         */
        override fun onAbVidsChange(vids: String, extVids: String) {}
        override fun onRemoteAbConfigGet(success: Boolean, json: JSONObject) {}
        override fun onRemoteConfigGet(success: Boolean, config: JSONObject?) {}
    }
}
