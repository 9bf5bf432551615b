package hashing

import java.security.MessageDigest

object HashUtils {
    /** MD5 of [s] as lower-case hex: stable and safe as a file name. */
    fun hash(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
