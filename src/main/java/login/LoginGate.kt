/*
 * Reports whether the package named in WECHAT_PACKAGE is installed, relying on getPackageInfo
 * throwing NameNotFoundException when it is not.
 */
package login

import android.content.pm.PackageManager
import com.valmerio.nxdxz.application.App

/**
 * 微信登录可用: 设备上装有微信
 */
object LoginGate {
    private const val WECHAT_PACKAGE = "com.tencent.mm"

    fun isAvailable() = try {
        App.application.packageManager.getPackageInfo(WECHAT_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
