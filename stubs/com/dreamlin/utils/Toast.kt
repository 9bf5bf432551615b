// Stand-in for the app's base library (com.dreamlin, not served): short toasts on the main thread.
package com.dreamlin.utils

import android.view.View
import com.dreamlin.base.ui.BaseApplication

object Toast {
    fun show(message: String) {
        ThreadUtils.runOnUiThread {
            android.widget.Toast.makeText(BaseApplication.context, message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    @Suppress("DEPRECATION")
    fun showView(view: View) {
        ThreadUtils.runOnUiThread {
            android.widget.Toast(BaseApplication.context).apply {
                this.view = view
                duration = android.widget.Toast.LENGTH_SHORT
            }.show()
        }
    }
}
