// Stand-in for the app's base library (com.dreamlin, not served): a fragment with a view model, its own
// (type 1) or its activity's (type 2); its token expiry reaches the activity's handleTokenExpired.
package com.dreamlin.base.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.dreamlin.base.vm.BaseViewModel

abstract class VMFragment<B : ViewBinding, VM : BaseViewModel> : BaseFragment<B>() {
    lateinit var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    open fun createViewModel(type: Int): VM =
        if (type == 2) ViewModelProvider(requireActivity()).get(getViewModelClass())
        else ViewModelProvider(this).get(getViewModelClass())

    open fun initData() {}

    open fun onObserve() {}

    fun handleFailure(e: Exception) = viewModel.handleFailure(e)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = createViewModel(1)
        if (viewModel !== (activity as? VMActivity<*, *>)?.viewModel) {
            viewModel.tokenExpired.observe(viewLifecycleOwner) { (activity as? NoBindActivity)?.handleTokenExpired() }
        }
        initData()
        onObserve()
        super.onViewCreated(view, savedInstanceState)
    }
}
