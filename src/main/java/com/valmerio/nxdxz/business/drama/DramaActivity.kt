/*
 * Activity that hosts a DramaGroupFragment in its drama_fragment container, placed there during
 * onInit.
 */
package com.valmerio.nxdxz.business.drama

import com.dreamlin.base.ui.BaseActivity
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.ActivityDramaBinding

class DramaActivity : BaseActivity<ActivityDramaBinding>() {
    override fun initBar() {
        super.initBar()
    }

    override fun onInit() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.drama_fragment , DramaGroupFragment())
        // The commit runs synchronously, so the fragment is attached when onInit returns, and it
        // does not throw if state was already saved.
        transaction.commitNowAllowingStateLoss()
    }

    override fun getLayoutId() = R.layout.activity_drama

}
