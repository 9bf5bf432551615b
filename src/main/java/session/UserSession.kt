/*
 * Reports device and user details to the server through one shared instance, and remembers the
 * token of the latest report that succeeded. reportUserInfo builds the request map and sends it on
 * an IO coroutine. Only a successful report writes token.
 */
package session

import android.content.Context
import com.valmerio.nxdxz.common.repository.MiddleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 设备与用户信息的上报; token 记录最近一次上报成功时所用的 token
 */
class UserSession private constructor() {
    /**
     * Volatile, so a value written on the IO thread is visible to readers on other threads. It
     * stays null until a report succeeds.
     */
    @Volatile
    var token: String? = null
        private set

    fun reportUserInfo(
        userId: String?, channel: String, token: String, source: String, sdkInt: String,
        appVersion: String, oaid: String, model: String, brand: String, osVersion: String,
        extra: String, context: Context
    ) {
        val params = mapOf(
            "userId" to userId, "channel" to channel, "token" to token, "source" to source, "packageName" to context.packageName,
            "sdkInt" to sdkInt, "appVersion" to appVersion, "oaid" to oaid, "model" to model,
            "brand" to brand, "osVersion" to osVersion, "extra" to extra
        )
        GlobalScope.launch(Dispatchers.IO) {
            // On failure the error is only printed, and token keeps its earlier value.
            MiddleRepository.Share.repository.reportUserInfo(params).fold({ it.printStackTrace() }, {
                // The value stored is this call's own argument. With overlapping calls, token ends
                // up as the one whose report finished last, not the one sent last.
                this@UserSession.token = token
            })
        }
    }

    companion object {
        /**
         * Created when the companion object is initialised. Because the constructor is private,
         * this is the only instance.
         */
        private val session = UserSession()

        @JvmStatic
        fun getInstance() = session
    }
}
