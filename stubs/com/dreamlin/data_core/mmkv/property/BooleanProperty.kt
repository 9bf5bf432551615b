// Stand-in for the app's base library (com.dreamlin, not served): a Boolean kept in the default key-value store.
package com.dreamlin.data_core.mmkv.property

import com.dreamlin.data_core.share.CoreMMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanProperty(private val key: String, private val default: Boolean) : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = CoreMMKV.mmkv.decodeBool(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        CoreMMKV.mmkv.encode(key, value)
    }
}
