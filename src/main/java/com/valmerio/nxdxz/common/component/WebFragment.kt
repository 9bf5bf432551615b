package com.valmerio.nxdxz.common.component

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebViewClient
import com.dreamlin.base.ui.BaseFragment
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.ActivityMineAgreementBinding

/**
 * 网页: 标题栏带关闭, 内容在 WebView 中加载 arguments 给出的地址
 */
class WebFragment : BaseFragment<ActivityMineAgreementBinding>() {

    override fun getLayoutId() = R.layout.activity_mine_agreement

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInit() {
        binding.layoutTop.titleText.text = arguments?.getString(KEY_TITLE)
        binding.layoutTop.closeButton.visibility = View.VISIBLE
        binding.layoutTop.closeButton.setOnClickListener { goBack() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        arguments?.getString(KEY_URL)?.let { binding.webView.loadUrl(it) }
    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
    }
}
