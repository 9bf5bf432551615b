// Stand-in for the app's base library (com.dreamlin, not served): no network connection.
package com.dreamlin.data_core.exceptions

class NetworkException : Exception("network unavailable")
