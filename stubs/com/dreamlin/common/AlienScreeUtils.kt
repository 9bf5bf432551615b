// Stand-in for the app's base library (com.dreamlin, not served): screen, status bar and notch sizes.
package com.dreamlin.common

import android.app.Activity
import android.content.Context
import android.os.Build

object AlienScreeUtils {
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun screenHeightOf(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The height of the display cutout at the top, or 0 when there is none. */
    fun getNotchHeight(activity: Activity): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) activity.window.decorView.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0 else 0
}
