/*
 * Sends the device's mode query to the server on a background coroutine and delivers the outcome
 * to a callback on the main thread.
 */
package query

import android.content.Context
import callback.ResultCallback
import com.valmerio.nxdxz.common.repository.MiddleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remote.ModeResult

/**
 * 向服务端查询当前设备的运行模式
 */
object ModeQuery {

    @JvmStatic
    fun query(context: Context, extra: Any?, key: String, channel: String, version: String, callback: ResultCallback<ModeResult>) {
        // The package name is added to the caller's values, and a null extra is sent as a null
        // value rather than left out.
        val params = mapOf("key" to key, "channel" to channel, "version" to version, "packageName" to context.packageName, "extra" to extra?.toString())
        // GlobalScope ties the request to no lifecycle, so the callback can still arrive after the
        // caller has gone.
        GlobalScope.launch(Dispatchers.IO) {
            val result = MiddleRepository.Share.repository.queryMode(params)
            withContext(Dispatchers.Main) {
                // A failed request passes on only the exception's message, which can be null.
                result.fold({ callback.onFailed(it.message) }, { callback.onSuccess(it) })
            }
        }
    }
}
