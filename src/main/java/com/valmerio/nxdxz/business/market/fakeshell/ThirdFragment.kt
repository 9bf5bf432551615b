package com.valmerio.nxdxz.business.market.fakeshell

import decoder.StringDecoder

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dreamlin.data_core.share.CoreMMKV
import com.valmerio.nxdxz.databinding.FragmentThirdBinding
import com.valmerio.nxdxz.global.GlobalInstance

import utils.LoadingDialogHelper
import utils.ToastUtils

import kotlin.random.Random

import config.AgreementUrls

import dialogs.DialogHelper

import logging.LogHelper

class ThirdFragment : Fragment() {
    lateinit var binding: FragmentThirdBinding // ViewBinding实例
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentThirdBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("", "UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 显示存储的订单
        val id =
            CoreMMKV.mmkv.decodeString(StringDecoder.decode("", ""))
        if (id.equals("") || id == null) {
            val orderNumber =
                Random.nextInt(1000000, 10000000) // 生成一个7位数的随机整数
            binding.textView2.text =
                StringDecoder.decode("", "") + orderNumber
            CoreMMKV.mmkv.encode(StringDecoder.decode("", ""), orderNumber.toString())
        } else {
            binding.textView2.text =
                StringDecoder.decode("", "") + CoreMMKV.mmkv.decodeString(StringDecoder.decode("", ""))
        }
        binding.textView5.text = StringDecoder.decode("", "")
        binding.bottomLayout6.setOnClickListener(::onMenuItemClicked)
        binding.bottomLayout1.setOnClickListener(::openUserAgreement)
        binding.bottomLayout2.setOnClickListener(::openPrivacyPolicy)
        binding.bottomLayout3.setOnClickListener(::onClearCacheClicked)
        binding.bottomLayout5.setOnClickListener(::openSuggestPage)
        if (GlobalInstance.isStringEqualG()) {
            binding.bottomCard6.visibility = View.INVISIBLE
            binding.bottomCard.visibility = View.INVISIBLE
        }

        binding.switchButton.isChecked =
            CoreMMKV.mmkv.decodeBool(StringDecoder.decode("", ""), false)
        binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            CoreMMKV.mmkv.encode(StringDecoder.decode("", ""), isChecked)
            if (isChecked) {
                ToastUtils.show(StringDecoder.decode("", ""))
            } else {
                ToastUtils.show(StringDecoder.decode("", ""))
            }
        }

        binding.textView3.text =
            StringDecoder.decode("", "")
        val ueRandomRating =
            Random.nextDouble(1.0, 5.0) // 生成 1.0 到 5.0 之间的随机浮点数
        val formattedValue = String.format(
            StringDecoder.decode("", ""),
            ueRandomRating
        )
        binding.titleText.text = formattedValue + ""
        binding.bottomLayout4.setOnClickListener(::showConfirmDialog)
    }

    private fun showConfirmDialog(view: View) {
        DialogHelper.getInstance().showConfirmDialog(
            context,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            { dialog, _ ->
                dialog.dismiss()
                showLoadingThenDismiss()
            },
            StringDecoder.decode("", ""),
            { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    private fun onMenuItemClicked(view: View) {
        // 处理菜单项点击事件
        ToastUtils.showInfo(StringDecoder.decode("", ""))
    }

    private fun openUserAgreement(view: View) {
        val intent =
            Intent(activity, MineAgreementActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), AgreementUrls.userAgreementUrl())
        startActivity(intent)
    }


    private fun onClearCacheClicked(view: View) {
        LogHelper.log(StringDecoder.decode("", ""))

        ToastUtils.show(StringDecoder.decode("", ""))
    }

    private fun openSuggestPage(view: View) {
        val intent = Intent(activity, SuggestActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        startActivity(intent)
    }

    @SuppressLint("")
    fun showLoadingThenDismiss() {
        // 创建LoadingDialog并显示
        val loadingDialog = context?.let { LoadingDialogHelper.create(it) }
        loadingDialog?.updateMessage(StringDecoder.decode("", ""))
        loadingDialog?.show()
        Handler(Looper.getMainLooper())
            .postDelayed(
                {
                    loadingDialog?.takeIf { it.isShowing }?.apply {
                        dismiss()
                        recycle()
                        binding.titleText.text = StringDecoder.decode("", "")

                    }
                },
                1500
            )
    }

    private fun openPrivacyPolicy(view: View) {
        val intent = Intent(activity, MineAgreementActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), AgreementUrls.privacyPolicyUrl())
        startActivity(intent)
    }
}
