// Replacement for Tencent MMKV (served only with Android-native libraries): key-values kept in memory and
// written to one file per id under <files dir>/mmkv. As in MMKV, a blank key is refused (nothing written,
// reads give the default).
package com.tencent.mmkv

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class MMKV private constructor(private val file: File) {

    private val values: HashMap<String, Any> = load()

    @Suppress("UNCHECKED_CAST")
    private fun load(): HashMap<String, Any> =
        if (file.exists()) ObjectInputStream(file.inputStream()).use { it.readObject() as HashMap<String, Any> } else HashMap()

    @Synchronized
    private fun put(key: String, value: Any?): Boolean {
        if (key.isEmpty()) return false
        if (value == null) values.remove(key) else values[key] = value
        file.parentFile?.mkdirs()
        // Each write serializes the whole map with Java serialization and replaces the file, so
        // its cost grows with the number of stored keys; MMKV instead appends each change to a
        // memory-mapped file.
        ObjectOutputStream(file.outputStream()).use { it.writeObject(values) }
        return true
    }

    @Synchronized
    private fun get(key: String): Any? = values[key]

    fun encode(key: String, value: Boolean) = put(key, value)
    fun encode(key: String, value: Int) = put(key, value)
    fun encode(key: String, value: Long) = put(key, value)
    fun encode(key: String, value: String?) = put(key, value)

    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return put(key, null)
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return put(key, parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = get(key) as? Boolean ?: defaultValue
    fun decodeInt(key: String, defaultValue: Int = 0): Int = get(key) as? Int ?: defaultValue
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = get(key) as? Long ?: defaultValue
    fun decodeString(key: String, defaultValue: String? = null): String? = get(key) as? String ?: defaultValue

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = get(key) as? ByteArray ?: return null
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun removeValueForKey(key: String) {
        put(key, null)
    }

    @Synchronized
    fun clearAll() {
        values.clear()
        file.delete()
    }

    companion object {
        private var rootDir: File? = null
        private val instances = HashMap<String, MMKV>()

        /** Sets the storage folder; instances are read again from their files after this (as after a restart). */
        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            synchronized(instances) {
                rootDir = dir
                instances.clear()
            }
            return dir.absolutePath
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV = synchronized(instances) {
            val dir = checkNotNull(rootDir) { "You should Call MMKV.initialize() first." }
            instances.getOrPut(mmapID) { MMKV(File(dir, "id-" + mmapID)) }
        }
    }
}
