// Stand-in for the app's base library (com.dreamlin, not served): an activity with a view model whose token
// expiry reaches handleTokenExpired.
package com.dreamlin.base.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.dreamlin.base.vm.BaseViewModel

abstract class VMActivity<B : ViewBinding, VM : BaseViewModel> : BaseActivity<B>() {
    val viewModel: VM by lazy { ViewModelProvider(this).get(getViewModelClass()) }

    abstract fun getViewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.tokenExpired.observe(this) { handleTokenExpired() }
    }
}
