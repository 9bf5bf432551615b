// Stand-in for the game's Java-to-JS bridge. The real one evaluates `name(json)` in the game's
// JS engine; here each call (function name and JSON data) is kept in [calls] and logged, so a run
// or a test can read what the game received.
package org.cocos2dx.javascript.bridge

import android.util.Log
import com.google.gson.Gson

object NativeCallCocosBridge {

    data class Call(val name: String, val json: String)

    @JvmStatic
    val calls: MutableList<Call> = java.util.Collections.synchronizedList(mutableListOf())

    class CallbackFunction(val name: String) {
        fun callback(data: Any?) {
            val json = if (data is String) data else Gson().toJson(data)
            calls.add(Call(name, json))
            Log.i("NativeCallCocosBridge", "$name($json)")
        }
    }
}
