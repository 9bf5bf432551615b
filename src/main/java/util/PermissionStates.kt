/*
 * Returns each permission's state as an int, using PermissionReader.readState for runtime
 * permissions. Notifications come from NotificationManagerCompat as 1 when enabled and 0
 * otherwise. getPermissionDetails collects the state of every permission in the app's manifest
 * into one JSONObject keyed by permission name.
 */
package util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import org.json.JSONObject
import permissions.PermissionReader

/** Permission states (1 granted, 0 not) for the permission-config hit. */
object PermissionStates {
    @JvmStatic
    fun checkLocationPermission(context: Context) = PermissionReader.readState(context, Manifest.permission.ACCESS_FINE_LOCATION)

    @JvmStatic
    fun checkPhoneStatePermission(context: Context) = PermissionReader.readState(context, Manifest.permission.READ_PHONE_STATE)

    @JvmStatic
    fun checkStoragePermission(context: Context) = PermissionReader.readState(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    fun checkNotificationPermission(context: Context) = if (NotificationManagerCompat.from(context).areNotificationsEnabled()) 1 else 0

    /** Every permission the app declares, with its state. */
    @JvmStatic
    fun getPermissionDetails(context: Context): JSONObject {
        val details = JSONObject()
        // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        // An app that requests no permissions gets null here, which leaves the object empty.
        info.requestedPermissions?.forEach { details.put(it, PermissionReader.readState(context, it)) }
        return details
    }
}
