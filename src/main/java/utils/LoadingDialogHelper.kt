/*
 * Builds a new MiniLoadingDialog on each call. The nullable return type never holds null in this
 * code.
 */
package utils

import android.content.Context
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog

object LoadingDialogHelper {
    fun create(context: Context): MiniLoadingDialog? = MiniLoadingDialog(context)
}
