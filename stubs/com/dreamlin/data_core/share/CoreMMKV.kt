// Stand-in for the app's base library (com.dreamlin, not served): the app's default key-value store.
package com.dreamlin.data_core.share

import android.content.Context
import com.tencent.mmkv.MMKV

object CoreMMKV {
    lateinit var mmkv: MMKV
        private set

    fun init(context: Context) {
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV()
    }
}
