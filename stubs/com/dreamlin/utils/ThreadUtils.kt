// Stand-in for the app's base library (com.dreamlin, not served): main-thread and background helpers.
package com.dreamlin.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object ThreadUtils {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val background by lazy { Executors.newCachedThreadPool() }

    val mainThread: Thread
        get() = Looper.getMainLooper().thread

    /** Runs [block] now when on the main thread, else posts it there. */
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    fun runInBackground(block: () -> Unit) {
        background.execute(block)
    }
}
