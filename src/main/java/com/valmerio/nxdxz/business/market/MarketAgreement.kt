package com.valmerio.nxdxz.business.market

import android.os.Bundle
import android.view.View
import com.dreamlin.base.call.DCall
import com.dreamlin.base.ui.BaseFragment
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.common.component.WebFragment
import com.valmerio.nxdxz.databinding.PopupPrivacyAgreementBinding
import config.AgreementUrls

/**
 * 市场渠道的首次启动协议: 同意回调 0, 不同意回调 1
 */
class MarketAgreement @JvmOverloads constructor(private val callback: DCall<Int>? = null) :
    BaseFragment<PopupPrivacyAgreementBinding>() {

    override fun getLayoutId() = R.layout.popup_privacy_agreement

    override fun onInit() {
        binding.titleBar.titleText.setText(R.string.market_agreement_title)
        binding.tvAgreement.setText(R.string.market_agreement_links)
        binding.tvAgreement.setOnClickListener(this)
        binding.btnAgree.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
    }

    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.btn_agree -> {
                goBack()
                callback?.back(0)
            }
            R.id.cancel -> {
                goBack()
                callback?.back(1)
            }
            R.id.tv_agreement -> startFragment(WebFragment::class.java.name) {
                WebFragment().apply {
                    arguments = Bundle().apply {
                        putString(WebFragment.KEY_URL, AgreementUrls.userAgreementUrl())
                        putString(WebFragment.KEY_TITLE, AgreementUrls.agreementTitle())
                    }
                }
            }
        }
    }

    override fun onBackPressed() = true
}
