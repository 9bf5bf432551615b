// Stand-in for the app's base library (com.dreamlin, not served): a failure answered by the backend (code 401: token expired).
package com.dreamlin.data_core.exceptions

class ClientException(val code: Int, msg: String) : Exception(msg)
