/*
 * Listener passed to initTt in AdManager.initAdSdk. Success starts DramaSdkManager whatever the
 * flag says, and failure only runs a validation call.
 */
package com.valmerio.nxdxz.helper.ad

import decoder.StringDecoder
import callback.AdInitCallback
import app.ui.ParamValidator
import com.valmerio.nxdxz.application.App
import drama.sdk.DramaSdkManager

class AdManagerTtInitListener : AdInitCallback {

    override fun onFailed(s: String?) {
        ParamValidator.validateArg(StringDecoder.decode("", ""))
    }

    override fun onInitialized(b: Boolean) {
        DramaSdkManager.initialize(App.application) {}
    }
}
