// Stand-in for the ByteDance short-drama SDK (com.bytedance.sdk.djx, not served): start answers
// through its listener, and the factory makes a drama-home widget whose fragment lists dramas.
package com.bytedance.sdk.djx

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

object DJXSdk {
    private var context: Context? = null
    private var started = false

    fun interface StartListener {
        fun onStartComplete(success: Boolean, message: String?)
    }

    /**
     * Keeps only the context; configName and config go unused, whereas the real SDK loads its
     * settings from the named file.
     */
    @JvmStatic
    fun init(context: Context, configName: String, config: DJXSdkConfig) {
        this.context = context.applicationContext
    }

    /**
     * Answers at once on the caller's thread, with success exactly when init ran; the real start
     * completes asynchronously.
     */
    @JvmStatic
    fun start(listener: StartListener?) {
        started = context != null
        listener?.onStartComplete(started, if (started) "ok" else "not initialised")
    }

    @JvmStatic
    fun isStartSuccess(): Boolean = started

    @JvmStatic
    fun factory(): IDJXWidgetFactory = IDJXWidgetFactory { params -> DramaHomeWidget(params) }
}

class DJXSdkConfig private constructor(val debug: Boolean) {
    class Builder {
        private var debug = false
        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun build() = DJXSdkConfig(debug)
    }
}

class DJXWidgetDramaHomeParams private constructor() {
    companion object {
        @JvmStatic
        fun obtain() = DJXWidgetDramaHomeParams()
    }
}

interface IDJXWidget {
    fun getFragment(): Fragment
}

fun interface IDJXWidgetFactory {
    fun createDramaHome(params: DJXWidgetDramaHomeParams?): IDJXWidget
}

private class DramaHomeWidget(params: DJXWidgetDramaHomeParams?) : IDJXWidget {
    private val fragment = DramaHomeFragment()
    override fun getFragment(): Fragment = fragment
}

/** The drama home the SDK shows: a plain list, filled only once the SDK has started. */
class DramaHomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            if (DJXSdk.isStartSuccess()) {
                for (i in 1..3) addView(TextView(context).apply { text = "Drama $i" })
            } else {
                addView(TextView(context).apply { text = "Drama SDK not started" })
            }
        }
}
