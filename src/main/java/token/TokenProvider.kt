/*
 * Reads the Settings.Secure ANDROID_ID and reports it to a TokenCallback on the calling thread.
 */
package token

import android.content.Context
import android.provider.Settings

/**
 * 匿名设备标识 (OAID) 的获取
 */
object TokenProvider {

    fun isSupported(context: Context?) = context != null

    fun load(context: Context?, callback: TokenCallback) {
        try {
            // A null context throws at !! and is reported through onTokenError like any other
            // failure.
            callback.onTokenLoaded(Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID))
        } catch (e: Exception) {
            callback.onTokenError(e)
        }
    }
}
