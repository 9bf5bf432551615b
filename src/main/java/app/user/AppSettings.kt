/*
 * Boolean settings kept in a KvStore, where preference is a delegated property defaulting to
 * false.
 */
package app.user

import app.storage.KvStore
import decoder.StringDecoder

object AppSettings : KvStore(StringDecoder.getString("", "")) {
    init {
        boolProperty(StringDecoder.getString("", ""), false)
    }

    var preference by boolProperty(StringDecoder.getString("", ""), false)
}
