/*
 * Shows a tip for minors; the confirm button and the back key both open RealNameCommitFragment and
 * then leave this screen.
 */
package com.valmerio.nxdxz.business.realname

import android.view.View
import com.dreamlin.base.ui.BaseFragment
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.RealNameMinorTipsBinding

class RealNameMinorTips : BaseFragment<RealNameMinorTipsBinding>() {
    override fun onBackPressed(): Boolean {
        // The commit fragment is started, keyed by its class name, before goBack runs.
        startFragment(RealNameCommitFragment::class.java.name) { RealNameCommitFragment() }
        goBack()
        return true
    }

    override fun onInit() {
        binding.confirmButton.setOnClickListener(this)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        if (v.id == R.id.confirm_button) {
            onBackPressed()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.real_name_minor_tips
    }
}
