/*
 * Initialises DJXSdk from djx_config.json with default settings, then starts it and calls onDone
 * from the start callback, ignoring both values that callback reports.
 */
package drama.sdk

import android.app.Application
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig

/**
 * 短剧sdk初始化, 在穿山甲初始化完成后调用
 */
object DramaSdkManager {
    private const val CONFIG_NAME = "djx_config.json"

    fun initialize(app: Application, onDone: () -> Unit) {
        DJXSdk.init(app, CONFIG_NAME, DJXSdkConfig.Builder().build())
        DJXSdk.start { _, _ -> onDone() }
    }
}
