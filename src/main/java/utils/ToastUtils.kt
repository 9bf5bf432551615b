/*
 * Shows short toasts through the application context. Each styled variant tints the toast's
 * background with its own fixed colour, and show leaves it untinted.
 */
package utils

import android.graphics.Color
import android.widget.Toast
import com.valmerio.nxdxz.application.App

/** Application toasts in plain, success, info and warning styles. */
object ToastUtils {
    fun show(msg: String) = toast(msg, null)

    fun showSuccess(msg: String) = toast(msg, Color.parseColor("#388E3C"))

    fun showInfo(msg: String) = toast(msg, Color.parseColor("#3F51B5"))

    fun showWarning(msg: String) = toast(msg, Color.parseColor("#FFA900"))

    private fun toast(msg: String, color: Int?) {
        Toast.makeText(App.application, msg, Toast.LENGTH_SHORT).apply {
            // The tint is applied only when the toast has a view with a background. Otherwise the
            // toast appears untinted.
            if (color != null) view?.background?.setTint(color)
        }.show()
    }
}
