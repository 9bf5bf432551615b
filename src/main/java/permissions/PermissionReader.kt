/*
 * Queues permissions through addPermission or request(list), then asks for all of them at once
 * through PermissionLauncher from a ComponentActivity context. The result is split into granted
 * and denied lists and reported to whichever PermissionCallback is set when it arrives. The
 * companion offers checks that need no instance.
 */
package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 运行时权限的查询与申请
 */
class PermissionReader private constructor(private val context: Context) {
    private val permissions = ArrayList<String>()
    private var callback: PermissionCallback? = null

    fun addPermission(permission: String): PermissionReader {
        permissions.add(permission)
        return this
    }

    fun setCallback(callback: PermissionCallback) {
        this.callback = callback
    }

    /**
     * Adds to what is already queued, so permissions from earlier addPermission calls are asked
     * for too.
     */
    fun request(list: List<String>) {
        permissions.addAll(list)
        start()
    }

    fun request(onGranted: (List<String>, Boolean) -> Unit) {
        // Replaces any earlier callback. A partial grant calls onGranted twice: first with the
        // granted list and false, then with an empty list and false.
        callback = object : PermissionCallback {
            override fun onRequestFinished(permissions: List<String>, allGranted: Boolean) = onGranted(permissions, allGranted)

            override fun onRequestDenied(permissions: List<String>, isPermanentlyDenied: Boolean) = onGranted(emptyList(), false)
        }
        start()
    }

    private fun start() {
        // context must be a ComponentActivity, or this cast throws ClassCastException.
        val activity = context as ComponentActivity
        val requested = permissions.toList()
        PermissionLauncher.launch(activity, requested) { result ->
            val granted = requested.filter { result[it] == true || isPermissionGranted(activity, it) }
            val denied = requested - granted.toSet()
            if (denied.isEmpty()) {
                callback?.onRequestFinished(granted, true)
            } else {
                if (granted.isNotEmpty()) callback?.onRequestFinished(granted, false)
                // Permanently denied means no denied permission would show a rationale, as after a
                // refusal with no further asking.
                callback?.onRequestDenied(denied, denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
            }
        }
    }

    companion object {
        @JvmStatic
        fun isPermissionGranted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /** 1 已授权, 0 未授权 */
        @JvmStatic
        fun readState(context: Context, permission: String) = if (isPermissionGranted(context, permission)) 1 else 0

        @JvmStatic
        fun create(context: Context) = PermissionReader(context)
    }
}
