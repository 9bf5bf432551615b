/*
 * Writes msg to the debug log under the LogHelper tag.
 */
package logging

import android.util.Log

object LogHelper {
    fun log(msg: String) {
        Log.d("LogHelper", msg)
    }
}
