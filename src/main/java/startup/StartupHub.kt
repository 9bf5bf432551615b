/*
 * Stores the Application and key passed to init, so other code can read them later, and logs the
 * package name.
 */
package startup

import android.app.Application
import android.util.Log

/**
 * 埋点 SDK 启动后的后续初始化入口, 记录应用与渠道标识
 */
object StartupHub {
    var application: Application? = null
        private set
    /**
     * Empty until init runs. A later init call replaces both values.
     */
    var key: String = ""
        private set

    fun init(application: Application, key: String) {
        this.application = application
        this.key = key
        Log.i("StartupHub", "started for " + application.packageName)
    }
}
