/*
 * isNotEmpty is true only for a non-null string with at least one character, so " " counts as not
 * empty.
 */
package util

object StringUtils {
    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()
}
