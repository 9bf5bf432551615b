/*
 * Holds app-wide configuration flags and identifier lists. Each boolean flag is computed lazily on
 * first read by comparing decoded strings, or by checking membership in a decoded list, and is
 * then cached. The version bounds come from ConfigNumbers, and appVersion is read from the package
 * manager. Init blocks and properties run in declaration order, so the last block's reads of
 * isTestEnv depend on the lists and lazies above it.
 */
package com.valmerio.nxdxz.config

import com.valmerio.nxdxz.application.App
import support.ConfigNumbers
import decoder.StringDecoder

/**
 * 项目相关配置
 */
object ProConfigs {


    val isTestEnv: Boolean //测试环境
        get() = testEnvValue.value

    val isAdLog: Boolean //是否打印广告日志
        get() = adLogValue.value


    val noAd: Boolean //是否禁用广告
        get() = noAdValue.value

    val mockVideo: Boolean
        get() = mockVideoValue.value


    /**
     * Fixed once at object initialization, unlike the lazily computed flags.
     */
    val minVersion: Int = ConfigNumbers.minVersion

    val maxVersion: Int = ConfigNumbers.maxVersion

    /**
     * Queried on every read and not cached; a null versionName becomes an empty string.
     */
    val appVersion: String //应用版本名
        get() = App.application.packageManager.getPackageInfo(App.application.packageName, 0).versionName ?: ""

    // 解码结果未保留
    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }


    private val noAdList = arrayOf<String>(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    /**
     * 测试环境配置
     */
    private val testEnvList = arrayOf<String>(
        StringDecoder.decode("", ""),

        StringDecoder.decode("", ""),

        StringDecoder.decode("", "")
    )

    // 解码结果未保留
    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    /**
     * Evaluated only on the first read of isTestEnv, then reused for every later read.
     */
    private val testEnvValue = lazy { testEnvList.contains(StringDecoder.decode("", "")) }

    private val adLogValue = lazy { StringDecoder.decode("", "") == StringDecoder.decode("", "") }


    private val noAdValue = lazy { noAdList.contains(StringDecoder.decode("", "")) }


    private val mockVideoValue =
        lazy { StringDecoder.decode("", "") == StringDecoder.decode("", "") }

    val adUnitIds = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )


    val debugIds = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
    )

    // 按测试环境解码, 结果未保留
    init {
        // Reading isTestEnv here works only because testEnvList and testEnvValue are declared
        // above. Moving this block earlier would touch an uninitialized property during object
        // construction.
        if (isTestEnv) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }

        if (isTestEnv) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }

        if (isTestEnv) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
    }
}
