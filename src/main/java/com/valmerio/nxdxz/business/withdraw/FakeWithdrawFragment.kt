package com.valmerio.nxdxz.business.withdraw

import analytics.events.AnalyticsTracker
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import com.dreamlin.base.adapter.BaseAdapter
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.utils.SpanUtils
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.common.extension.formatAmount
import com.valmerio.nxdxz.databinding.FragmentFakeWithdrawBinding
import decoder.StringDecoder

class FakeWithdrawFragment : BaseFragment<FragmentFakeWithdrawBinding>() {

    val ids = mutableListOf<Int>()

    lateinit var adapter: BaseAdapter<Int>

    @CallSuper
    override fun onInit() {
        AnalyticsTracker.instance.trackSingle(StringDecoder.decode("", ""))

        binding.run {
            arguments?.getString(ARG_IDS, "")
                ?.split(',')
                ?.forEach { it.toIntOrNull()?.let(ids::add) }
            btnWithdraw.setOnClickListener(this@FakeWithdrawFragment)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter =
                BaseAdapter<Int>(R.layout.fake_item_withdraw).apply {
                    dataList = ids
                    setOnBindViewHolder { holder, i ->
                        onBindItem(holder, i)
                    }
                }
            recyclerView.adapter = adapter
            recyclerView.scrollToPosition(ids.size - 1)
        }
        afterInit()
    }


    @CallSuper
    fun afterInit() {

    }


    @CallSuper
    override fun onViewClick(view: View) {
        super.onViewClick(view)
        when (view.id) {
            R.id.btnRetry, R.id.btnWithdraw -> {
                goBack()
            }
        }
    }


    override fun getLayoutId() = R.layout.fragment_fake_withdraw


    override fun onResume() {
        super.onResume()
    }

    companion object {
        @JvmField
        val ARG_IDS = StringDecoder.decode("", "")
    }

    fun onBindItem(holder: BaseAdapter.BaseViewHolder<Int>, i: Int) {
        val tvMoney = holder.getView(R.id.tvMoney) as TextView
        val tvTime = holder.getView(R.id.tvTime) as TextView
        val tvState = holder.getView(R.id.tvState) as TextView

        //金额
        SpanUtils.with(tvMoney).run {
            append(StringDecoder.decode("", ""))
            setFontSize(26, true)
            append(formatAmount(i))
            setFontSize(40, true)
            create()
        }

        SpanUtils.with(tvTime).run {
            append(StringDecoder.decode("", ""))
            append(StringDecoder.decode("", ""))
            setForegroundColor(Color.BLACK)
            create()
        }
        //状态
        SpanUtils.with(tvState).run {
            append(StringDecoder.decode("", ""))
            append(StringDecoder.decode("", ""))
            setForegroundColor(Color.BLACK)
            create()
        }
    }
}
