/*
 * Shows confirm dialogs through one lazily created shared instance.
 */
package dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** Confirm dialogs: a message with a submit and a cancel button. */
class DialogHelper private constructor() {

    companion object {
        private val helper by lazy { DialogHelper() }

        @JvmStatic
        fun getInstance() = helper
    }

    fun showConfirmDialog(
        context: Context?,
        content: String,
        submitText: String,
        submit: DialogInterface.OnClickListener,
        cancelText: String,
        cancel: DialogInterface.OnClickListener? = null
    ): AlertDialog? = context?.let {
        // A null context gives null and shows nothing. Otherwise the dialog is already showing
        // when returned, and setCancelable(false) keeps back presses and outside taps from closing
        // it.
        AlertDialog.Builder(it)
            .setMessage(content)
            .setCancelable(false)
            .setPositiveButton(submitText, submit)
            .setNegativeButton(cancelText, cancel ?: DialogInterface.OnClickListener { d, _ -> d.dismiss() })
            .show()
    }
}
