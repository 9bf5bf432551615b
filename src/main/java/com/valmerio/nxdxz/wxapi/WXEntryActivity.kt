/*
 * Receives results from the WeChat SDK, passes them to every handler registered in the companion,
 * then closes itself.
 */
package com.valmerio.nxdxz.wxapi

import android.app.Activity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

internal class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onReq(baseReq: BaseReq) {
        // Iterates over a copy, so removals during dispatch leave the live list intact; since
        // onReq returns Unit, the elvis branch runs only for null entries, which are dropped.
        handlers.toList().onEach {
            it?.onReq(baseReq) ?: registry.removeHandler(it)
        }
        finish()
    }

    override fun onResp(resp: BaseResp) {
        handlers.toList().onEach {
            it?.onResp(resp) ?: registry.removeHandler(it)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // handleIntent calls back onReq or onResp on this activity.
        WXPlatform.api?.handleIntent(intent, this)
    }

    companion object registry {
        private val handlers = ArrayList<IWXAPIEventHandler?>()

        /**
         * Skips duplicates and returns true whether or not the handler was added.
         */
        fun addHandler(handler: IWXAPIEventHandler?): Boolean {
            if (!handlers.contains(handler)) {
                handlers.add(handler)
            }
            return true
        }


        fun removeHandler(handler: IWXAPIEventHandler?): Boolean {
            return handlers.remove(handler)
        }
    }
}
