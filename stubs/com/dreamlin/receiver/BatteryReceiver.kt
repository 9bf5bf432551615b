// Stand-in for the app's base library (com.dreamlin, not served): the battery level and state, read from the
// platform's sticky battery broadcast.
package com.dreamlin.receiver

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.dreamlin.base.ui.BaseApplication

object BatteryReceiver {
    private fun battery(): Intent? =
        BaseApplication.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    val batteryLevel: Int
        get() = battery()?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1

    val batteryStatus: Int
        get() = battery()?.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
            ?: BatteryManager.BATTERY_STATUS_UNKNOWN
}
