// Stand-in for the app's base library (com.dreamlin, not served): Retrofit 2 over OkHttp 3 with Gson and Common's
// headers. A blank or relative base URL is resolved against the backend address setting (system property
// "backend.url", loopback by default).
package com.dreamlin.data_core.helper

import android.util.Log
import com.dreamlin.data_core.interceptor.Common
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetHelper {
    const val BACKEND_URL = "backend.url"

    @Volatile
    private var logSwitch = false

    fun setLogSwitch(enabled: Boolean) {
        logSwitch = enabled
    }

    private val client by lazy {
        OkHttpClient.Builder()
            .addInterceptor(Common)
            .addInterceptor { chain ->
                val response = chain.proceed(chain.request())
                if (logSwitch) Log.d("NetHelper", "${chain.request().method()} ${chain.request().url()} -> ${response.code()}")
                response
            }
            .build()
    }

    fun newRetrofit(baseUrl: String): Retrofit {
        val backend = HttpUrl.get(System.getProperty(BACKEND_URL, "http://127.0.0.1:8080/"))
        return Retrofit.Builder()
            .baseUrl(HttpUrl.parse(baseUrl) ?: backend.resolve(baseUrl) ?: backend)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))
            .build()
    }
}
