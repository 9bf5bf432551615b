/*
 * Writes debug logs through Android's Log.d only when logging is enabled. setEnabled picks a
 * numeric level, and every logDebug variant formats its arguments with words and logs only when
 * that level is at or below Log.VERBOSE. logDebug uses the stored TAG.
 */
package com.valmerio.nxdxz.common.utils

import android.util.Log
import decoder.StringDecoder

internal object LogM {

    private val TAG = StringDecoder.decode("", "")
    private var logLevel: Int = resolveLevel(false)

    /**
     * With true the level is 1, which is below Log.VERBOSE (2), so debug output passes; with false
     * it is Log.WARN (5), so it is dropped.
     */
    private fun resolveLevel(isDebug: Boolean): Int = if (isDebug) {
        1
    } else {
        logLevel = Log.WARN
        Log.WARN
    }

    fun setEnabled(enabled: Boolean) {
        logLevel = resolveLevel(enabled)
    }

    /**
     * 格式化要打印日志的对象
     *
     * @param objects 要打印的日志对象
     * @return 格式化后的日志文本内容
     */
    private fun words(vararg objects: Any?): String {
        // Zero arguments, or 100 or more, fall through to an empty string.
        return when (objects.size) {
            1 -> {
                objects[0].toString()
            }
            in 1..99 -> {
                objects.joinToString { StringDecoder.decode("", "") }
            }
            else -> {
                ""
            }
        }
    }


    /**
     * 调试的日志类型为debug
     */
    fun logDebugDefault(vararg objects: Any?) {
        logDebugTagged(StringDecoder.decode("", ""), *objects)
    }

    fun logDebugTagged(tag: String?, vararg objects: Any?) {
        if (logLevel <= Log.VERBOSE) Log.d(tag, words(*objects))
    }

    /**
     * 调试的日志 类型为debug
     */
    fun logDebug(vararg objects: Any?) {
        logDebugTagged(TAG, *objects)
    }
}
