/*
 * Requests runtime permissions at any time. Each call registers a fresh launcher under a unique
 * numbered key, unregisters it when the result arrives, and passes on the map of each permission
 * to whether it was granted.
 */
package permissions

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.util.concurrent.atomic.AtomicInteger

/** 通过 Activity 的结果注册表申请运行时权限, 结果按权限名给出 */
internal object PermissionLauncher {
    private val seq = AtomicInteger()

    fun launch(activity: ComponentActivity, permissions: List<String>, onResult: (Map<String, Boolean>) -> Unit) {
        val key = "permission_request_" + seq.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
            launcher?.unregister()
            onResult(it)
        }
        launcher.launch(permissions.toTypedArray())
    }
}
