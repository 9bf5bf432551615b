/*
 * Shows a closing tip; the confirm button and the back key both end up in onBackPressed, which
 * calls goBack and reports the back press as handled.
 */
package com.valmerio.nxdxz.business.realname

import android.view.View
import com.dreamlin.base.ui.BaseFragment
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.RealNameFinishTipsBinding

class RealNameFinishTips : BaseFragment<RealNameFinishTipsBinding>() {
    override fun onBackPressed(): Boolean {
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
        return R.layout.real_name_finish_tips
    }
}
