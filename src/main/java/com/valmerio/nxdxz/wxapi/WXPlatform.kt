/*
 * Holds the process-wide WeChat API client: regToWx creates and registers it once, and login makes
 * sure of that before sending an authorization request.
 */
package com.valmerio.nxdxz.wxapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valmerio.nxdxz.application.App
import decoder.StringDecoder
import tracker.AdEventTracker

object WXPlatform {

    val state = StringDecoder.decode("", "")

    val appId = StringDecoder.decode("", "")

    var api: IWXAPI? = null
        private set

    fun regToWx(context: Context?) {
        // Runs only while no client exists, so later calls keep the first one; without a context
        // the application object is used and no receiver is registered.
        if (api == null) {
            val apiContext = context ?: App.application
            api = WXAPIFactory.createWXAPI(apiContext, appId, true).also {
                it?.registerApp(appId)
            }
            context?.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Registers the app id again each time the filtered broadcast arrives.
                    api?.registerApp(appId)
                }
            },IntentFilter(StringDecoder.decode("", "")))
        }
    }

    fun login(context: Context?) {
        AdEventTracker.track(StringDecoder.decode("", ""))
        regToWx(context)

        val req = SendAuth.Req()
        req.scope = StringDecoder.decode("", "")
        req.state = state
        // If creation failed, api stays null and the request is not sent.
        api?.sendReq(req)
    }
}
