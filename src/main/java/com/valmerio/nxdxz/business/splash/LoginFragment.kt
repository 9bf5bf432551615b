/*
 * Shows a login screen, chooses which logo, banner, agreement checkbox and real-name hint to
 * display from global and build flags, and starts a third-party auth login through WXPlatform.
 * Every click goes through onViewClick, and the positive button logs in only when the agreement
 * box is checked. startLogin uses loginBusy to ignore repeat taps. The auth result reaches onResp
 * because onInit registers this fragment with WXEntryActivity.registry and onDestroyView removes
 * it. A valid code goes to viewModel.loginByWeChat, and the loginKeyLiveData observer then reports
 * 0 through callback and closes; cancelling reports 1.
 */
package com.valmerio.nxdxz.business.splash

import decoder.StringDecoder
import domain.usecase.ShowRealNameUseCase
import tracker.AdEventTracker
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.coohua.adsdkgroup.utils.Ui
import com.dreamlin.base.call.DCall
import com.dreamlin.base.ui.VMFragment
import com.dreamlin.common.AlienScreeUtils
import com.dreamlin.common.ClickUtils
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import com.dreamlin.extension.view.dp
import com.dreamlin.utils.SpanUtils
import com.dreamlin.utils.Toast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.common.component.WebFragment
import com.valmerio.nxdxz.common.extension.launchDelayed
import com.valmerio.nxdxz.common.repository.CommonRepository
import com.valmerio.nxdxz.config.ProConfigs
import com.valmerio.nxdxz.databinding.FragmentLoginBinding
import com.valmerio.nxdxz.entity.GameVoice
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.wxapi.WXEntryActivity
import com.valmerio.nxdxz.wxapi.WXPlatform
import kotlin.jvm.JvmOverloads
import config.AgreementUrls
import version.VersionComparator
import login.LoginGate
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge

class LoginFragment @JvmOverloads constructor(val callback: DCall<Int>? = null) :
    VMFragment<FragmentLoginBinding, SplashViewModel>(), IWXAPIEventHandler {
    companion object {
        /**
         * Argument key read in onInit; when its boolean is true the view model starts an automatic
         * login at once.
         */
        val autoLoginKey = StringDecoder.decode("", "")//是否自动登录
    }

    /**
     * Set by startLogin to drop repeat taps while an attempt is in flight; cleared by onResp, the
     * test-mode timer, the 8-second delay or the unavailable branch.
     */
    var loginBusy = false
    /**
     * Copied from arguments in onInit, and false when there are no arguments.
     */
    var autoLogin = false

    /**
     * Opens WebFragment with the user-agreement URL and title in its arguments bundle;
     * navigatePrivacy builds the same bundle with the privacy URL and title.
     */
    fun navigateAgreement() {
        startFragment(
            WebFragment::class.java.name,
            {
                val bundle = Bundle()
                val key = StringDecoder.decode("", "")
                bundle.putString(key, AgreementUrls.userAgreementUrl())
                bundle.putString(StringDecoder.decode("", ""), AgreementUrls.agreementTitle())
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                WebFragment().apply { arguments = bundle }
            })
    }

    /**
     * Lazy, so the use case is created only when initShowHint first runs.
     */
    val queryCase by lazy {
        ShowRealNameUseCase(CommonRepository.Share.repository)
    }

    /**
     * Sends values copied from Common.headers, scoped to lifecycleScope. The failure branch does
     * nothing, so on error the hint keeps its layout visibility.
     */
    fun initShowHint() {
        queryCase(
            hashMapOf(
                StringDecoder.decode("", "") to StringDecoder.decode("", ""),
                StringDecoder.decode("", "") to Common.headers[StringDecoder.decode("", "")],
                StringDecoder.decode("", "") to Common.headers[StringDecoder.decode("", "")],
                StringDecoder.decode("", "") to Common.headers[StringDecoder.decode("", "")],
                StringDecoder.decode("", "") to Common.headers[StringDecoder.decode("", "")],
                StringDecoder.decode("", "") to Common.headers[StringDecoder.decode("", "")],
                StringDecoder.decode("", "") to Common.headers[StringDecoder.decode("", "")]
            ), lifecycleScope
        ) {
            it.fold({

            }
                , { showRealName ->
                    if (showRealName.isShow) {
                        // The hint is shown when isShow is true, when adultSymbol is exactly false
                        // (null does not count) or when the channel matches; no branch hides it.
                        Ui.show(binding.realNameHint)
                    } else {
                        if (showRealName.adultSymbol == false) {
                            Ui.show(binding.realNameHint)
                        } else if (showRealName.isChannelMatch) {
                            Ui.show(binding.realNameHint)
                        }
                    }

                    showRealName
                })
        }
    }

    /**
     * Same shape as navigateAgreement, but with the privacy URL and title.
     */
    fun navigatePrivacy() {
        startFragment(
            WebFragment::class.java.name,
            {
                val bundle = Bundle()
                val key = StringDecoder.decode("", "")
                bundle.putString(key, AgreementUrls.privacyPolicyUrl())
                bundle.putString(StringDecoder.decode("", ""), AgreementUrls.privacyTitle())
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                WebFragment().apply { arguments = bundle }
            })
    }

    override fun getViewModelClass() = SplashViewModel::class.java

    override fun getLayoutId() = R.layout.fragment_login

    override fun isFullScreen() = true

    override fun initData() {

    }

    override fun onInit() {
        AdEventTracker.onLoginShown()
        initShowHint()
        // Lets onResp receive auth responses; paired with removeHandler in onDestroyView.
        WXEntryActivity.registry.addHandler(this)
        autoLogin = arguments?.getBoolean(autoLoginKey, false) ?: false
        // Auto login runs before any of the view setup below.
        if (autoLogin) {
            viewModel.autoLogin()
        }
        this.activity?.let { activity ->
            val lp = binding.loginButton.layoutParams
            // Only ConstraintLayout params get the new margin. The button sits below the notch
            // plus 20 dp: a 30 px notch where 20 dp is 60 px gives a 90 px top margin.
            val clp = if (lp is ConstraintLayout.LayoutParams) {
                lp
            } else null
            clp?.run {
                topMargin = AlienScreeUtils.getNotchHeight(activity) + 20.dp.toInt()
            }
            binding.loginButton.layoutParams = clp
        }

        // In test mode the stored flag decides the banner, and it defaults to hidden; INVISIBLE
        // still keeps the banner's space.
        if (App.isTestMode()) {
            if (CoreMMKV.mmkv.decodeBool(StringDecoder.decode("", ""), false)) {
                binding.bannerImage.visibility = View.VISIBLE
            } else {
                binding.bannerImage.visibility = View.INVISIBLE
            }
        }

        val isOpen = GlobalInstance.isOpen()
        val isParty = App.isHappyParty
        // agree is true only when isOpen() and isHappyParty are both true, and it picks the
        // checkbox branch below.
        var agree = isOpen && isParty

        // Not open, login disabled and not test mode gives the restricted look: login_bg, the
        // hint, and an unchecked agreement box. Every other case swaps the logo and uses the
        // no-icon background.
        if (!GlobalInstance.isOpen() && GlobalInstance.isLoginDisabled() && !App.isTestMode()) {
            binding.run {
                loginButton.setBackgroundResource(R.mipmap.login_bg)
                realNameHint.visibility = View.VISIBLE
                agreementCheck.visibility = View.VISIBLE
                agreementCheck.isChecked = false
                if (App.isDebugMode()) {
                    bannerImage.visibility = View.INVISIBLE
                }
            }

        } else {
            binding.run {
                logoImage.setImageResource(R.mipmap.cyl)
                loginButton.setBackgroundResource(R.mipmap.login_bg_noicon)
            }
        }

        // The artwork blocks run in order, so a later one wins on the same view; for example, the
        // next block hides the banner for party builds.
        if (GlobalInstance.isStringEqualB() && isParty) {
            binding.logoImage.setImageResource(R.mipmap.dds)
            binding.bannerImage.setImageResource(R.mipmap.wtl)
        }

        if (GlobalInstance.isStringEqualE() || GlobalInstance.isStringEqualG() || GlobalInstance.isStringEqualH()) {
            if (isParty) {
                binding.logoImage.setImageResource(R.mipmap.dffy)
                binding.bannerImage.visibility = View.INVISIBLE
            }
        }

        if (App.isDebugMode()) {
            binding.agreementCheck.isChecked = false
        }


        // When agree is true, the box is shown unchecked with no config lookup. A null
        // commonConfig or agreements list makes current null and leaves the box unchanged.
        if (!agree) {
            // the check box is shown when an agreement entry fits this channel and version
            val current = GlobalInstance.commonConfig?.agreements?.firstOrNull { conf ->
                if (conf.channel == DeviceInfo.getChannel() || conf.channel == StringDecoder.decode("", "")) {
                    // An entry on another channel is rejected without a version check. firstOrNull
                    // stops at the first entry whose comparison is not -1.
                    VersionComparator.compare(StringDecoder.decode("", ""), conf.version) != -1
                } else false
            }
            if (current != null) {
                binding.agreementCheck.isChecked = false
                binding.agreementCheck.visibility = View.VISIBLE
            }
        } else {
            binding.agreementCheck.isChecked = false
            binding.agreementCheck.visibility = View.VISIBLE
        }
        // This does not depend on agree: it can show the unchecked box even after the branch above
        // left it alone.
        if (GlobalInstance.isAgreementRequired()) {
            if (App.isHappyParty) {
                binding.agreementCheck.isChecked = false
                binding.agreementCheck.visibility = View.VISIBLE
            }
        }

        if (isParty) {
            binding.realNameHint.visibility = View.VISIBLE
        }

        // Each listener is this fragment, so all of these clicks reach onViewClick.
        binding.run {
            loginButton.setOnClickListener(this@LoginFragment)
            extraButton.setOnClickListener(this@LoginFragment)
            dialogLayout.closeButton.setOnClickListener(this@LoginFragment)
            negativeButton.setOnClickListener(this@LoginFragment)
            positiveButton.setOnClickListener(this@LoginFragment)
            privacyText.setOnClickListener(this@LoginFragment)
            agreementText.setOnClickListener(this@LoginFragment)

        }
        // extraButton is visible only in the test environment; INVISIBLE keeps its layout space
        // otherwise.
        if (ProConfigs.isTestEnv) {
            binding.extraButton.visibility = View.VISIBLE
        } else {
            binding.extraButton.visibility = View.INVISIBLE
        }
        if (GlobalInstance.isRealNameHintEnabled()) {
            binding.realNameHint.visibility = View.VISIBLE
        }

        // One colour styles both link spans; the text between them is white.
        var colorPrimary = Color.parseColor(StringDecoder.decode("", ""))
        SpanUtils.with(binding.protocolText)
            .append(StringDecoder.decode("", ""))
            .append(
                StringDecoder.decode("", "")
            ).setForegroundColor(colorPrimary).setUnderline().setClickSpan(colorPrimary, false) {
                // isFastClick drops a quick second tap, so a double tap opens one WebFragment.
                if (ClickUtils.isFastClick()) {
                    return@setClickSpan
                }
                navigateAgreement()
            }.append(StringDecoder.decode("", ""))
            .setForegroundColor(Color.WHITE)
            .append(StringDecoder.decode("", ""))
            .setForegroundColor(colorPrimary).setUnderline().setClickSpan(colorPrimary, false) {
                if (ClickUtils.isFastClick()) {
                    return@setClickSpan
                }
                navigatePrivacy()
            }.create()

        // Any emission counts as success: the value is not read, the callback gets 0 and the
        // fragment closes. observe(this) ties the observer to this fragment's lifecycle.
        viewModel.loginKeyLiveData.observe(this) {
            callback?.back(0)
            goBack()
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            // Closing the dialog leaves the checkbox as it was.
            com.alimm.tanx.ui.R.id.iv_close -> {
                binding.agreementDialog.visibility = View.INVISIBLE
            }
            // This dialog button counts as consent: it starts the login and then ticks the box.
            R.id.tv_negative -> {
                onLoginClick()
                binding.agreementCheck.isChecked = true
                binding.agreementDialog.visibility = View.INVISIBLE
            }
            // An unchecked box opens the agreement dialog instead of logging in.
            R.id.tv_positive -> {
                if (binding.agreementCheck.isChecked) {
                    onLoginClick()
                } else {
                    //没勾选
                    binding.agreementDialog.visibility = View.VISIBLE
                }
            }
            R.id.tv_privacy -> {
                navigatePrivacy()
            }
            R.id.tv_agreement -> {
                navigateAgreement()
            }
            R.id.tv_cancel -> {
                cancelAndFinish()
            }
        }
    }

    /**
     * When the app is not open and login is disabled, the flow ends with code 1 and no login is
     * tried.
     */
    fun onLoginClick() {
        val isOpen = GlobalInstance.isOpen()
        if (!isOpen && GlobalInstance.isLoginDisabled()) {
            cancelAndFinish()
        } else {
            startLogin()
        }
    }

    fun cancelAndFinish() {
        callback?.back(1)
        goBack()
    }

    fun startLogin() {
        // Repeat calls return here until a path below clears the flag.
        if (loginBusy) return
        showLoading()
        loginBusy = true
        // When LoginGate is unavailable, the user sees a toast and both the flag and the loading
        // view are reset at once.
        if (LoginGate.isAvailable()) {
            if (App.isTestMode()) {
                // Test mode skips real auth: after one second, onFinish reports success, closes
                // the fragment and sends GameVoice(true) through the bridge, with no view model
                // login.
                object : CountDownTimer(1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        loginBusy = false
                        hideLoading()
                        callback?.back(0)
                        goBack()
                        NativeCallCocosBridge.CallbackFunction(StringDecoder.decode("", ""))
                            .callback(
                                GameVoice(true)
                            )
                    }
                }.start()
            } else {
                // The busy flag stays set until onResp or the delay below clears it.
                WXPlatform.login(context)
                // releases the busy flag if no response arrives in time
                launchDelayed(lifecycleScope, 8000) {
                    // Only the flag is released here; the loading view stays until onResp hides
                    // it.
                    loginBusy = false
                }
            }
        } else {
            Toast.show(StringDecoder.decode("", ""))
            loginBusy = false
            hideLoading()
        }
    }

    fun showLoading() {
        binding.loadingLayout.loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.loadingLayout.loadingView.visibility = View.INVISIBLE
    }


    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // The flag is cleared for any response, but only SendAuth.Resp hides loading and is
        // handled.
        loginBusy = false
        if (resp is SendAuth.Resp) {
            hideLoading()
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Toast.show(StringDecoder.decode("", ""))
                }
                BaseResp.ErrCode.ERR_OK -> {
                    // A response whose state differs from WXPlatform.state is ignored: loading is
                    // already hidden and nothing else happens.
                    if (WXPlatform.state == resp.state) {
                        AdEventTracker.track(
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        )
                        // The code is exchanged by the view model; the result shows up through
                        // loginKeyLiveData.
                        viewModel.loginByWeChat(resp.code)
                    }

                }
                else -> {
                    Toast.show(StringDecoder.decode("", ""))
                }
            }
        }
    }

    override fun createViewModel(type: Int): SplashViewModel {
        // The type argument is ignored, and the base always gets 2.
        return super.createViewModel(2)
    }

    override fun onDestroyView() {
        // The handler is removed before super tears down the view, so no response is handled after
        // onDestroyView.
        WXEntryActivity.registry.removeHandler(this)
        super.onDestroyView()
    }
}
