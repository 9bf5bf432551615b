/*
 * Receives granted permissions with an all-granted flag, or denied ones with a permanence flag.
 */
package permissions

interface PermissionCallback {
    fun onRequestFinished(permissions: List<String>, allGranted: Boolean)

    fun onRequestDenied(permissions: List<String>, isPermanentlyDenied: Boolean)
}
