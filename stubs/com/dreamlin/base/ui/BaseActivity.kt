// Stand-in for the app's base library (com.dreamlin, not served): an activity showing the layout of its binding.
package com.dreamlin.base.ui

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<B : ViewBinding> : NoBindActivity() {
    lateinit var binding: B

    abstract fun getLayoutId(): Int

    abstract fun onInit()

    /** Lays the content under a transparent status bar. */
    open fun initBar() {
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBar()
        binding = inflateBinding(this, layoutInflater, getLayoutId(), null)
        (binding as? ViewDataBinding)?.lifecycleOwner = this
        setContentView(binding.root)
        onInit()
    }
}
