/*
 * Holds the app's Retrofit clients and two URL strings, and each address comes from
 * StringDecoder.decode at runtime. The clients are built by NetHelper.newRetrofit only on first
 * access. baseUrl and fallbackUrl are built as soon as the object is loaded.
 */
package com.valmerio.nxdxz.helper

import decoder.StringDecoder

import com.dreamlin.data_core.helper.NetHelper
import com.valmerio.nxdxz.config.ProConfigs

object RetrofitHelper {

    /**
     * The lazy delegate is synchronized by default, so concurrent first reads share one instance.
     */
    private val gankRetrofit by lazy {
        NetHelper.newRetrofit(StringDecoder.decode("", ""))
    }

    /**
     * ProConfigs.isTestEnv is read only once, on first access, so changing it later does not
     * rebuild this client.
     */
    val middleRetrofit by lazy {
        NetHelper.newRetrofit(
            if (ProConfigs.isTestEnv) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )
    }

    /**
     * Makes the same test-or-production choice as middleRetrofit, but builds a separate client.
     */
    val dataRetrofit by lazy {
        NetHelper.newRetrofit(if (ProConfigs.isTestEnv) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
    }

    // A fixed prefix followed by a part chosen by the build flavor
    val baseUrl =
        StringBuilder().apply {
            append(StringDecoder.decode("", ""))
            // The first equal branch wins. An unmatched key appends an empty string, which leaves
            // only the prefix.
            append(
                when (StringDecoder.decode("", "")) {
                    StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                    StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                    StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                    StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                    else -> ""
                }
            )
        }.toString()
    /**
     * Built like baseUrl, but with seven branches and a decoded default, so an unmatched key still
     * gets a suffix.
     */
    val fallbackUrl =
        StringBuilder().apply {
            append(StringDecoder.decode("", ""))
            append(
                when (StringDecoder.decode("", "")) {
                    StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                    StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                    StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                    StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                    StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                    StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                    StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                    else -> StringDecoder.decode("", "")
                }
            )
        }.toString()

}
