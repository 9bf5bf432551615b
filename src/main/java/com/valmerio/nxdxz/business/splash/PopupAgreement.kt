/*
 * Shows a cancelable agreement popup fragment whose text has three tappable links, each opening a
 * WebFragment with a URL and title taken from AgreementUrls. onInit builds the styled text and
 * wires every listener, and nothing reacts to taps before it runs. The user's choice reaches the
 * optional DCall<Int> callback only after goBack(): 0 for the agree button or the launch view, and
 * 1 for cancel.
 */
package com.valmerio.nxdxz.business.splash

import decoder.StringDecoder
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.dreamlin.base.call.DCall
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.common.ClickUtils
import com.dreamlin.extension.view.hide
import com.dreamlin.utils.SpanUtils
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.common.component.WebFragment
import com.valmerio.nxdxz.databinding.PopupPrivacyAgreementBinding
import config.AgreementUrls

class PopupAgreement @JvmOverloads constructor(
    @JvmField val callback: DCall<Int>? = null
) :
    BaseFragment<PopupPrivacyAgreementBinding>() {

    companion object {
        /**
         * A companion init block runs once, when the class is first initialized, before any
         * instance exists; its return value is discarded.
         */
        init {
            StringDecoder.decode("", "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.popup_privacy_agreement
    }

    override fun onInit() {
            binding.apply {
                titleBar.apply {
                    titleText.text = StringDecoder.decode("", "")
                    titleText.textSize = 16f
                    // The back button is hidden, yet a click listener is still set on it further
                    // down.
                    backButton.hide()
                }
                // Lets tvContent scroll its own text on drag instead of needing a ScrollView.
                tvContent.movementMethod = ScrollingMovementMethod.getInstance()

                // colorNormal is passed to each click span and colorBold to the plain segments;
                // Color.parseColor throws IllegalArgumentException on an unrecognized color
                // string, which would abort onInit.
                val colorNormal = Color.parseColor(StringDecoder.decode("", ""))
                val colorBold = Color.parseColor(StringDecoder.decode("", ""))

                // The chain repeats one pattern three times: a segment in colorBold, then a bold
                // clickable segment. The links point in turn to the user agreement, the privacy
                // policy and the third-party agreement. A closing colorBold segment follows, and
                // create() applies the whole result to tvAgreement.
                SpanUtils.with(tvAgreement)
                    .append(StringDecoder.decode("", ""))
                    .setForegroundColor(colorBold)
                    .append(StringDecoder.decode("", ""))
                    .setBold()
                    .setClickSpan(colorNormal, false) {
                        // When ClickUtils.isFastClick() is true, the tap returns here without
                        // opening a page.
                        if (ClickUtils.isFastClick()) {
                            return@setClickSpan
                        }
                        // startFragment gets the target class name plus a factory lambda, so each
                        // tap builds a new WebFragment with a new Bundle.
                        startFragment(
                            WebFragment::class.java.name,
                            {
                                WebFragment().apply {
                                    arguments = Bundle().apply {
                                        // Each link's Bundle holds three strings: the page URL,
                                        // the page title, and a fixed third value.
                                        putString(StringDecoder.decode("", ""), AgreementUrls.userAgreementUrl())
                                        putString(
                                            StringDecoder.decode("", ""),
                                            AgreementUrls.agreementTitle()
                                        )
                                        putString(
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", "")
                                        )
                                    }
                                }
                            }
                        )
                    }
                    .append(StringDecoder.decode("", ""))
                    .setForegroundColor(colorBold)
                    .append(StringDecoder.decode("", ""))
                    .setBold()
                    .setClickSpan(colorNormal, false) {
                        if (ClickUtils.isFastClick()) {
                            return@setClickSpan
                        }
                        startFragment(
                            WebFragment::class.java.name,
                            {
                                WebFragment().apply {
                                    arguments = Bundle().apply {
                                        // Same Bundle layout as the first link, but filled with
                                        // the privacy-policy URL and title.
                                        putString(StringDecoder.decode("", ""), AgreementUrls.privacyPolicyUrl())
                                        putString(
                                            StringDecoder.decode("", ""),
                                            AgreementUrls.privacyTitle()
                                        )
                                        putString(
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", "")
                                        )
                                    }
                                }
                            }
                        )
                    }
                    .append(StringDecoder.decode("", ""))
                    .setForegroundColor(colorBold)
                    .append(StringDecoder.decode("", ""))
                    .setBold()
                    .setClickSpan(colorNormal, false) {
                        if (ClickUtils.isFastClick()) {
                            return@setClickSpan
                        }
                        startFragment(
                            WebFragment::class.java.name,
                            {
                                WebFragment().apply {
                                    arguments = Bundle().apply {
                                        // Same Bundle layout again, with the third-party agreement
                                        // URL and title.
                                        putString(StringDecoder.decode("", ""), AgreementUrls.thirdAgreementUrl())
                                        putString(
                                            StringDecoder.decode("", ""),
                                            AgreementUrls.thirdAgreementTitle()
                                        )
                                        putString(
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", "")
                                        )
                                    }
                                }
                            }
                        )
                    }
                    .append(StringDecoder.decode("", ""))
                    .setForegroundColor(colorBold)
                    .create()

                // Passing this routes these clicks to onViewClick, which chooses the action by
                // view id.
                titleBar.backButton.setOnClickListener(this@PopupAgreement)
                cancel.setOnClickListener(this@PopupAgreement)
                // Assigning the flags, instead of OR-ing them in, leaves underline as the only
                // paint flag on the cancel text.
                cancel.paint.flags = Paint.UNDERLINE_TEXT_FLAG

                // Agreeing uses its own lambda instead of onViewClick: it closes the popup first
                // and then reports 0.
                btnAgree.setOnClickListener {
                    goBack()
                    callback?.back(0)
                }
            }
        }

        /**
         * Runs the base handling first. Only the cancel and launch ids close the popup and report;
         * any other id, including the back button's unless it shares one, falls through without
         * calling the callback.
         */
        override fun onViewClick(view: View) {
            super.onViewClick(view)
            when (view.id) {
                R.id.cancel -> {
                    goBack()
                    callback?.back(1)
                }

                R.id.launch -> {
                    goBack()
                    callback?.back(0)
                }
            }
        }

    /**
     * Returns true, so the base fragment treats this popup as cancelable.
     */
    override fun isCancelable(): Boolean {
        return true
    }
}
