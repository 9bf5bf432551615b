// Stand-in for XUI's MiniLoadingDialog: a small progress dialog with a message.
package com.xuexiang.xui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class MiniLoadingDialog(context: Context) : Dialog(context) {
    private val message = TextView(context)

    init {
        setContentView(LinearLayout(context).apply {
            addView(ProgressBar(context))
            addView(message)
        })
        setCancelable(false)
    }

    fun updateMessage(text: String) {
        message.text = text
    }

    /** Dismisses the dialog and drops its views. */
    fun recycle() {
        if (isShowing) dismiss()
        setOnDismissListener(null)
    }
}
