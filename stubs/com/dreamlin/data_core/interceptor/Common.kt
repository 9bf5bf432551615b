// Stand-in for the app's base library (com.dreamlin, not served): headers and query parameters sent with every request.
package com.dreamlin.data_core.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Collections

object Common : Interceptor {
    val headers: MutableMap<String, String?> = Collections.synchronizedMap(linkedMapOf())
    val params: MutableMap<String, String?> = Collections.synchronizedMap(linkedMapOf())

    fun init(appId: String, versionCode: Int, appVersion: Int) {
        headers["appId"] = appId
        headers["versionCode"] = versionCode.toString()
        headers["appVersion"] = appVersion.toString()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().newBuilder()
        synchronized(params) { params.toList() }.forEach { (name, value) -> url.addQueryParameter(name, value) }
        val builder = request.newBuilder().url(url.build())
        // HTTP has no header without a name: such entries are not sent
        synchronized(headers) { headers.toList() }.forEach { (name, value) -> if (name.isNotEmpty() && value != null) builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
