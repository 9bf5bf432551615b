package com.valmerio.nxdxz.business.market.fakeshell

import decoder.StringDecoder

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.ActivitySuggestBinding
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog

import utils.LoadingDialogHelper
import utils.ToastUtils

import kotlin.random.Random

class SuggestActivity : MarketBaseActivity() {
    lateinit var binding: ActivitySuggestBinding // ViewBinding实例

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuggestBinding.inflate(layoutInflater) // 初始化ViewBinding
        setContentView(binding.root) // 使用ViewBinding的根视图
        window.statusBarColor = ContextCompat.getColor(this, R.color.whites)
        binding.titleBar.titleText.text = intent.getStringExtra(StringDecoder.decode("", "")) // 设置标题
        binding.titleBar.backButton.visibility = View.VISIBLE
        binding.titleBar.backButton.setOnClickListener(::closeActivity) // 关闭按钮
        binding.submitButton.setOnClickListener(::onSubmitClicked) // 提交按钮点击事件
    }

    private fun onSubmitClicked(view: View) {

        if (binding.contentInput.isEmpty()) {
            ToastUtils.showWarning(StringDecoder.decode("", ""))
        } else {
            submitFeedback()
        }

    }

    fun submitFeedback() {
        val dialog: MiniLoadingDialog? = LoadingDialogHelper.create(this@SuggestActivity)
        dialog?.updateMessage(StringDecoder.decode("", ""))
        dialog?.show()
        Handler(Looper.getMainLooper())
            .postDelayed(
                {
                    dialog?.takeIf { it.isShowing }?.apply {
                        dismiss()
                        recycle()
                        finish()
                    }
                },
                Random.nextInt(
                    1500,
                    4000
                ).toLong()
            )
    }

    private fun closeActivity(view: View) {
        finish() // 关闭Activity
    }
}
