package com.valmerio.nxdxz.business.videogroup

import decoder.StringDecoder
import analytics.events.AnalyticsTracker
import com.dreamlin.base.adapter.BaseAdapter
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.extension.view.invisible
import com.dreamlin.extension.view.visible
import com.dreamlin.utils.SpanUtils
import com.dreamlin.widget.radius.RadiusImageView
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.common.extension.formatAmount
import com.valmerio.nxdxz.databinding.FragmentFakeWithdrawBinding
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FakeWithdrawFragment : BaseFragment<FragmentFakeWithdrawBinding>() {

    lateinit var adapter: BaseAdapter<Int>

    private val selectedIds = mutableListOf<Int>()

    private var selectedPosition = -1

    companion object {
        @JvmField
        val ARG_SELECTED_IDS: String = StringDecoder.decode("", "")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fake_withdraw
    }

    override fun onInit() {
        AnalyticsTracker.instance.trackSingle(StringDecoder.decode("", ""))
        arguments?.getString(ARG_SELECTED_IDS, "")?.split(',')?.let {
            selectedIds.addAll(it.mapNotNull { it.toIntOrNull() })
        }
        binding.clBtn.setOnClickListener(this)
        binding.clMenu.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)

        binding.rvRecords.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@FakeWithdrawFragment.context)
        }
        adapter = BaseAdapter<Int>(R.layout.item_user).apply {
            dataList = selectedIds
        }.apply {
            setOnBindViewHolder { holder, position ->
                bindItem(holder, position)
            }
        }
        binding.rvRecords.adapter = adapter
        binding.rvRecords.scrollToPosition(selectedIds.size - 1)

        binding.rvRecords.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                hideMenu()
            }
        })

        onInitFinished()
    }

    /**
     * 绑定 item
     */
    private fun bindItem(holder: BaseAdapter.BaseViewHolder<Int>, position: Int) {
        val tvSent = holder.getView<TextView>(R.id.tv_sent)
        val tvDes = holder.getView<TextView>(R.id.tv_des)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val ivAvatar = holder.getView<RadiusImageView>(R.id.iv_avatar)

        val timeText: String
        if (CoreMMKV.mmkv.decodeBool(StringDecoder.decode("", ""), false)) {
            timeText = StringDecoder.decode("", "")
            ivAvatar?.visibility = View.VISIBLE
        } else {
            timeText = StringDecoder.decode("", "")
            ivAvatar?.visibility = View.INVISIBLE
        }

        SpanUtils.with(tvSent)
            .append(StringDecoder.decode("", "")).setFontSize(26, true)
            .append(formatAmount(position))
            .setFontSize(40, true)
            .create()

        SpanUtils.with(tvDes)
            .append(StringDecoder.decode("", ""))
            .append(StringDecoder.decode("", ""))
            .setForegroundColor(Color.BLACK)
            .create()

        SpanUtils.with(tvTime)
            .append(StringDecoder.decode("", ""))
            .append(timeText)
            .setForegroundColor(Color.BLACK)
            .create()

        holder.itemView.setOnLongClickListener { view ->
            selectedPosition = holder.layoutPosition
            // 计算菜单显示位置
            showMenuAt(view)
            true
        }
    }

    /**
     * 显示菜单
     */
    private fun showMenuAt(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // 菜单与 item 在屏幕上的纵向位置对齐
        val menuY = location[1].toFloat()
        binding.clMenu.apply {
            translationY = menuY
            scaleX = 0.2f
            scaleY = 0.2f
            alpha = 0.3f
            animate().scaleX(1f).scaleY(1f)
                .alpha(1f)
                .withStartAction { binding.clMenu.visible() }
                .start()
        }
    }

    /**
     * 隐藏菜单
     */
    private fun hideMenu() {
        if (binding.clMenu.visibility == View.INVISIBLE) return
        binding.clMenu.apply {
            animate().scaleX(0.2f).scaleY(0.2f)
                .alpha(0.3f)
                .withEndAction {
                    binding.clMenu.invisible()
                }
                .start()
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.cl_btn, R.id.iv_back -> {
                goBack()
            }

            R.id.tv_delete -> {
                val length = selectedIds.size
                if (selectedPosition >= 0 && selectedPosition < length) {
                    selectedIds.removeAt(selectedPosition)
                    adapter.apply {
                        notifyDataSetChanged()
                    }
                }
                saveSelectedIds()
                selectedPosition = -1
            }

            R.id.iv_menu_dismiss -> {
                hideMenu()
            }
        }
    }

    private fun saveSelectedIds() {
        var ids = ""
        selectedIds.forEach {
            ids += "${it},"
        }
        if (ids.endsWith(',')) {
            ids = ids.substring(0,ids.length - 1)
        }
        CoreMMKV.mmkv.encode(StringDecoder.decode("", ""), ids)
    }

    override fun onResume() {
        super.onResume()
    }

    fun onInitFinished() {

    }
}
