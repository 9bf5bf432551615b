/*
 * Receives the result of TokenProvider.load: either the loaded value, which may be null, or the
 * exception that stopped it.
 */
package token

interface TokenCallback {
    fun onTokenLoaded(token: String?)

    fun onTokenError(e: Exception?)
}
