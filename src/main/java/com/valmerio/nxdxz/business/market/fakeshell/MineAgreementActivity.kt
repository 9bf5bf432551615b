/*
 * Shows a page passed through the launching intent: a title in the top bar and a URL loaded in a
 * JavaScript-enabled WebView, with a close button that finishes the activity.
 */
package com.valmerio.nxdxz.business.market.fakeshell

import decoder.StringDecoder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import web.MarketWebViewClient
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.ActivityMineAgreementBinding

class MineAgreementActivity : MarketBaseActivity() {

    lateinit var binding: ActivityMineAgreementBinding
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMineAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.teal_700)
        // The title and the URL come from two intent extras whose keys are produced by
        // StringDecoder.decode; a missing extra gives null.
        val title = intent.getStringExtra(StringDecoder.decode("", ""))
        binding.layoutTop.titleText.text = title
        val url = intent.getStringExtra(StringDecoder.decode("", ""))
        binding.layoutTop.closeButton.visibility = View.VISIBLE
        binding.layoutTop.closeButton.setOnClickListener {
            finish()
        }
        // JavaScript is enabled, the cache uses the default policy, and page loading is handed to
        // MarketWebViewClient.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.webViewClient = MarketWebViewClient()
        // Without a URL extra nothing is loaded and the WebView stays blank.
        if (url != null) {
            binding.webView.loadUrl(url)
        }
    }
}
