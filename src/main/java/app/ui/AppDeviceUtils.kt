/*
 * Device and app checks built mostly on the application context from App. Both component checks
 * build a ComponentName from decoded strings and pass it to isComponentResolvable, which asks the
 * package manager whether any activity answers an intent aimed at that component. The notification
 * check picks its method by SDK level and uses reflection on AppOpsManager for KitKat up to below
 * N. The asset bitmap loader also reads through the application context, while the vibrator lookup
 * uses the caller's context.
 */
package app.ui

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Vibrator
import androidx.core.app.NotificationManagerCompat
import decoder.StringDecoder
import com.valmerio.nxdxz.application.App
import java.io.IOException
import java.io.InputStream

/**
 * 设备工具类
 */
object AppDeviceUtils {

    fun isPrimaryComponentAvailable(): Boolean {
        val packageName = StringDecoder.decode("", "")
        val activityName = StringDecoder.decode("", "")
        val target = ComponentName(packageName, activityName)
        return isComponentResolvable(target)
    }

    fun isSecondaryComponentAvailable(): Boolean {
        val packageName = StringDecoder.decode("", "")
        val activityName = StringDecoder.decode("", "")
        val target = ComponentName(packageName, activityName)
        return isComponentResolvable(target)
    }

    fun isComponentResolvable(target: ComponentName): Boolean {
        val intent = Intent()
        intent.component = target
        // Returns true when at least one activity resolves the explicit intent, and false when the
        // list is empty.
        return App.application.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }

    /** 应用通知状态 */
    fun isNotificationEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            true  // android 4.4以下 没有检测方法
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            // From N on, the compat library answers directly, so no reflection is needed.
            NotificationManagerCompat.from(App.application).areNotificationsEnabled()
        else {
            // For KitKat up to below N, the op-check method and the op constant's field are looked
            // up by decoded names. The result is true only when the call returns MODE_ALLOWED.
            val methodName = StringDecoder.decode("", "")
            val fieldName = StringDecoder.decode("", "")
            val mAppOps = App.application.getSystemService(StringDecoder.decode("", "")/*服务名称*/) as AppOpsManager
            val appInfo = App.application.applicationInfo
            val pkg = App.application.applicationContext.packageName
            val uid = appInfo.uid
            try {
                val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                val opMethod = appOpsClass.getMethod(
                    methodName,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java
                )
                val opField = appOpsClass.getDeclaredField(fieldName)
                // For a static field the receiver argument passed to get is ignored. Any
                // reflection failure here or in the invoke goes to the catch below.
                val value = opField.get(Int::class.java) as Int
                (opMethod.invoke(
                    mAppOps,
                    value,
                    uid,
                    pkg
                ) as Int) == AppOpsManager.MODE_ALLOWED
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed lookup or call is treated as notifications enabled, the same default
                // used below KitKat.
                true
            }

        }
    }

    /**用于打开asset下的内置图片 */
    fun loadAssetBitmap(fileName: String): Bitmap? {
        // Returns null when the asset can't be opened, because bitmap keeps its initial null.
        // decodeStream also returns null for data it can't decode.
        val assets = App.application.resources.assets
        var open: InputStream? = null
        var bitmap: Bitmap? = null
        try {
            open = assets.open(fileName)
            bitmap = BitmapFactory.decodeStream(open)
            open.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The stream may already have been closed in the try block. Any IOException from this
            // second close is only logged.
            if (open != null) {
                try {
                    open.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }
        }
        return bitmap
    }

    /** 获取手机震动方法 */
    fun getVibrator(context: Context): Vibrator {
        // The lookup uses the context passed in by the caller, not the application context.
        return context.getSystemService(StringDecoder.decode("", ""))
                as Vibrator
    }
}
