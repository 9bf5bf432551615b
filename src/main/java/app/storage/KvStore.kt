/*
 * Opens an MMKV store by name and builds BooleanProperty objects from a key and a default.
 */
package app.storage

import com.dreamlin.data_core.mmkv.property.BooleanProperty
import com.tencent.mmkv.MMKV

open class KvStore(
    name: String
) {
    val mmkv: MMKV = MMKV.mmkvWithID(name)

    fun boolProperty(key: String, defaultValue: Boolean): BooleanProperty {
        return BooleanProperty(key, defaultValue)
    }

}
