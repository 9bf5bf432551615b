/*
 * Opens the system installer for the package file at path.
 */
package installer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.valmerio.nxdxz.wxapi.AppFileProvider
import java.io.File

/** Hands a downloaded package to the system installer. */
object InstallHelper {
    fun installApk(path: String, activity: Activity) {
        val file = File(path)
        val intent = Intent(Intent.ACTION_VIEW)
        // From API 24, a content Uri from the FileProvider whose authority is AppFileProvider's
        // class name is used, with read access granted to the receiving app; earlier versions pass
        // a plain file Uri.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(activity, AppFileProvider::class.java.name, file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
