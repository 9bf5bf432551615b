package com.valmerio.nxdxz.business.market.fakeshell

import decoder.StringDecoder
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerio.nxdxz.databinding.ActivityAboutUsBinding
import config.AgreementUrls

class AboutUsActivity : MarketBaseActivity() {

    lateinit var binding: ActivityAboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTop.titleText.text =
            intent.getStringExtra(StringDecoder.decode("", ""))
        binding.layoutTop.backButton.visibility = View.VISIBLE
        binding.layoutTop.backButton.setOnClickListener { onBackClick() }

        binding.versionText.text =
            StringDecoder.decode("", "")
        binding.layoutTopUpdate.setOnClickListener {
            openUserAgreement()
        }
        binding.layoutTopWarranty.setOnClickListener {
            openPrivacyPolicy()
        }
        binding.layoutTopExtra.setOnClickListener {
            openThirdAgreement()
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun openUserAgreement() {
        startActivity(Intent(this, MineAgreementActivity::class.java).apply {
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), AgreementUrls.userAgreementUrl())
        })
    }

    private fun openPrivacyPolicy() {
        startActivity(Intent(this, MineAgreementActivity::class.java).apply {
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), AgreementUrls.privacyPolicyUrl())
        })
    }

    private fun openThirdAgreement() {
        startActivity(Intent(this, MineAgreementActivity::class.java).apply {
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), AgreementUrls.thirdAgreementUrl())
        })
    }
}
