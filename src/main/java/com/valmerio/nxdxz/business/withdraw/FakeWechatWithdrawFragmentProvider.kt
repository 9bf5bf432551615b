package com.valmerio.nxdxz.business.withdraw

import androidx.fragment.app.Fragment

/**
 * FakeWithdrawFragment 的 Provider
 */
object FakeWechatWithdrawFragmentProvider : () -> Fragment {
    override fun invoke(): Fragment {
        return FakeWithdrawFragment()
    }
}
