// Stand-in for the cocos game host activity (org.cocos2dx.javascript.AppActivity of the game
// template; the game itself is not rebuilt): a plain screen that hosts the app's fragments.
package org.cocos2dx.javascript

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

open class AppActivity : AppCompatActivity() {

    companion object {
        /** Device model string the game reports to the ad side. */
        @JvmStatic
        var dspModel: String = android.os.Build.MODEL ?: ""
    }

    /** True while the game screen is in the foreground. */
    var onFronted = false

    /** The game's tip line, used by the app for short notices over the game. */
    var tvToast: TextView? = null

    lateinit var rootLayout: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootLayout = FrameLayout(this).apply { id = View.generateViewId() }
        tvToast = TextView(this).apply {
            visibility = View.GONE
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }
        rootLayout.addView(tvToast)
        setContentView(rootLayout)
        AppActivityObserver.cocosActivity = this
    }

    override fun onResume() {
        super.onResume()
        onFronted = true
    }

    override fun onPause() {
        onFronted = false
        super.onPause()
    }

    override fun onDestroy() {
        if (AppActivityObserver.cocosActivity === this) AppActivityObserver.cocosActivity = null
        super.onDestroy()
    }

    /** Shows the fragment [onCreateFragment] makes over the game, under [tag]; the fragment closes itself. */
    fun navigateFragment(tag: String, onCreateFragment: () -> Fragment, bundle: Bundle? = null) {
        val fragment = onCreateFragment()
        if (bundle != null) fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .add(rootLayout.id, fragment, tag)
            .commitAllowingStateLoss()
    }
}
