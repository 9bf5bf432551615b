// Stand-in for the app's base library (com.dreamlin, not served): drops a click that follows the last one too soon.
package com.dreamlin.common

import android.os.SystemClock

object ClickUtils {
    private var lastClick = 0L

    /** True when called again within 500 ms. */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClick != 0L && now - lastClick < 500L
        lastClick = now
        return fast
    }
}
