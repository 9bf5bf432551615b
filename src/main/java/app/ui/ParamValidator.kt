/*
 * Holds two decoded strings. DEFAULT_STRING is the default second argument of validateArgs.
 */
package app.ui

import decoder.StringDecoder

object ParamValidator {
    private val APP_CHANNEL_LABEL: String = StringDecoder.decode("", "")
    @JvmField
    val DEFAULT_STRING: String = StringDecoder.decode("", "")

    fun validateArg(targetString: String) {
    }

    fun validateArgs(param1: String, param2: String = DEFAULT_STRING) {
    }
}
