// Stand-in for the app's base library (com.dreamlin, not served): the Application, a LifecycleOwner whose
// ON_CREATE follows onCreate (observers added later still receive it) and ON_DESTROY onTerminate.
package com.dreamlin.base.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dreamlin.data_core.helper.NetHelper

abstract class BaseApplication : Application(), LifecycleOwner {
    private val registry by lazy { LifecycleRegistry(this) }

    override fun getLifecycle(): Lifecycle = registry

    /** A debug build logs its requests. */
    abstract fun isDebugBuild(): Boolean

    override fun onCreate() {
        super.onCreate()
        context = this
        NetHelper.setLogSwitch(isDebugBuild())
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onTerminate() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onTerminate()
    }

    companion object {
        lateinit var context: Context
            private set
    }
}
