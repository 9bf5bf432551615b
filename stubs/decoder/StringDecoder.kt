// Stand-in for the runtime of the maker's string-hiding tool. The first commit's hidden
// strings were blanked; this returns each one as it is given and decodes nothing.
package decoder

object StringDecoder {
    @JvmStatic
    fun decode(data: String, key: String): String = data

    @JvmStatic
    fun getString(data: String, key: String): String = data
}
