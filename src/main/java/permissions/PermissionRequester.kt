/*
 * Asks for several permissions in one request through PermissionLauncher and passes one
 * PermissionResult to onNext, with the names joined by commas. requestEach only wraps the list;
 * nothing is asked until subscribe runs.
 */
package permissions

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * 运行时权限申请, 一次申请回调一个合并结果
 */
class PermissionRequester(private val activity: FragmentActivity) {

    fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Policy revocation is checked only from API 23; below that it is false.
     */
    fun isRevoked(permission: String) = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            activity.packageManager.isPermissionRevokedByPolicy(permission, activity.packageName)

    fun requestEach(vararg permissions: String) = Request(permissions.toList())

    inner class Request(private val permissions: List<String>) {
        fun subscribe(onNext: (PermissionResult) -> Unit, onError: (Throwable) -> Unit) {
            try {
                // The second value is true when every permission was granted, either in the result
                // or by a fresh check. The third is true when any permission not granted in the
                // result still has a rationale to show.
                PermissionLauncher.launch(activity, permissions) { result ->
                    onNext(PermissionResult(
                        permissions.joinToString(","),
                        permissions.all { result[it] == true || isGranted(it) },
                        permissions.any { result[it] != true && ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                    ))
                }
            } catch (e: Exception) {
                // Catches only exceptions thrown while launching; onNext runs later, in the result
                // callback.
                onError(e)
            }
        }
    }
}
