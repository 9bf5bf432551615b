/*
 * Process-wide application object that installs SmartRefreshLayout's default header and footer
 * creators and tracks whether the app is in the foreground. The init block runs at construction,
 * before onCreate. It registers an activity lifecycle tracker whose callbacks set lifecycleState
 * and pause or resume the SplashActivity timer. onCreate then publishes the instance into the
 * companion's application field and adds GlobalInstance as a lifecycle observer. The companion
 * also holds global debug, test, offline and log flags, read and written through static accessors.
 */
package com.valmerio.nxdxz.application

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.helper.NetHelper
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valmerio.nxdxz.business.splash.SplashActivity
import com.valmerio.nxdxz.common.utils.LogM
import com.valmerio.nxdxz.global.GlobalInstance

import app.lifecycle.ActivityLifecycleTracker

import org.cocos2dx.lib.R

class App : BaseApplication() {

    /**
     * The tracker below writes 1 on foreground and 0 on background, and the value starts at 1.
     */
    var lifecycleState: Int? = 1;

    var currentIndex: Int = -1

    private var stateCode = 0

    fun setStateCode(code: Int) {
        stateCode = code
    }

    fun userStatus() = stateCode

    companion object {
        /**
         * This is assigned in onCreate, and reading it earlier, including through the lazy
         * resources below, throws UninitializedPropertyAccessException.
         */
        lateinit var application: App
        private var debugMode : Boolean = false
        private var testMode: Boolean = false
        var offlineMode: Boolean = false
        var isHappyParty: Boolean = false

        fun isTestMode() = testMode

        fun setTestMode(enabled: Boolean) {
            testMode = enabled
        }

        fun isDebugMode() = debugMode

        fun setDebugMode(enabled: Boolean) {
            debugMode = enabled
        }

        //代码块中是惰性代码，只有被调用后才会执行
        private val panel : Drawable? by lazy{
            // The drawable is resolved only on first access and then cached, so it needs
            // application to be set first.
            ContextCompat.getDrawable(application , 2131624159)
        }

        private val panel2 : Drawable? by lazy{
            ContextCompat.getDrawable(application , 2131624160)
        }

        private val globalBitmap : Bitmap by lazy{
            BitmapFactory.decodeResource(application.resources , 2131623959)
        }

        //同时切换 LogM 与 NetHelper 的日志开关
        fun setLogSwitch(enabled: Boolean) {
            LogM.setEnabled(enabled)
            NetHelper.setLogSwitch(enabled)
        }
    }

    init {
        // These are registered as static defaults in init, so every SmartRefreshLayout created
        // afterwards gets this header and footer unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.colorPrimary)
            MaterialHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            BallPulseFooter(context)
        }

        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(object : ActivityLifecycleTracker.ForegroundListener {
            override fun onForeground() {
                // 应用进入前台
                lifecycleState = 1
                SplashActivity.resumeTimer()
            }
            override fun onBackground() {
                // 应用进入后台
                lifecycleState = 0
                SplashActivity.pauseTimer()
            }
        }))
    }

    override fun isDebugBuild() = false



    override fun onCreate() {
        super.onCreate()
        application = this
        //通过监听委托给 GlobalInstance
        lifecycle.addObserver(GlobalInstance)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }
}
