/*
 * Shows a logout confirmation fragment whose logout, cancel and close controls all go to one click
 * handler. Cancel or close only pops the fragment. Logout asks the hosting activity to navigate to
 * a login fragment, clears the analytics user ID and then pops this fragment.
 */
package com.valmerio.nxdxz.business.profile

import android.os.Bundle
import android.view.View
import com.bytedance.applog.AppLog
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.base.ui.NoBindActivity
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.business.splash.LoginFragment
import com.valmerio.nxdxz.databinding.PopupLogoutBinding
import decoder.StringDecoder

class PopupLogout: BaseFragment<PopupLogoutBinding>() {

    override fun getLayoutId() = R.layout.popup_logout

    override fun onInit() = with(binding) {
        titleLayout.titleView.text = getString(R.string.logout_title)
        logoutButton.setOnClickListener(this@PopupLogout)
        cancelButton.setOnClickListener(this@PopupLogout)
        titleLayout.closeButton.setOnClickListener(this@PopupLogout)
    }

    /**
     * The base handler runs first, then the view ID picks the branch; IDs outside these three do
     * nothing more.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.btn_cancel, R.id.iv_close -> {
                goBack()
            }
            // The nullable cast skips navigation when the fragment has no activity, but the ID
            // reset and goBack still run.
            R.id.btn_logout -> {
                (activity as NoBindActivity?)?.navigateFragment(LoginFragment::class.java.name, {
                    LoginFragment().apply {
                        arguments = Bundle().apply {
                            // The login fragment receives one boolean flag, set to true, under a
                            // decoded key.
                            putBoolean(StringDecoder.decode("", ""), true)
                        }
                    }
                })
                AppLog.setUserUniqueID(null)
                goBack()
            }
        }
    }
}
