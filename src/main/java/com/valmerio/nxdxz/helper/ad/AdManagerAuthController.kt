/*
 * Auth controller used on initAdSdk's device-match or test path. It answers false to alist and to
 * every isCanUse check, yet still returns the MAC address, IMEI, current AppLocation coordinates
 * and the oaid it was built with when asked.
 */
package com.valmerio.nxdxz.helper.ad

import locating.AppLocation
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTLocation
import com.coohua.adsdkgroup.model.AdAuthCustomerController
import com.dreamlin.device.DeviceInfo

class AdManagerAuthController(private val oaid: String?) : AdAuthCustomerController() {

    override fun alist(): Boolean {
        return false
    }

    override fun isCanUseLocation(): Boolean {
        return false
    }

    override fun isCanUsePhoneState(): Boolean {
        return false
    }

    override fun isCanUseWifiState(): Boolean {
        return false
    }

    override fun isCanUseWriteExternal(): Boolean {
        return false
    }

    override fun getMacAddress(): String? {
        return DeviceInfo.getMacAddress()
    }

    override fun getTTLocation(): LocationProvider {
        // A new TTLocation is built on each call, so it reflects AppLocation's values at the time
        // of the call.
        return TTLocation(AppLocation.instance.latitude, AppLocation.instance.longitude)
    }

    override fun getDevImei(): String {
        return DeviceInfo.getImei()
    }

    override fun getDevOaid(): String? {
        return oaid
    }
}
