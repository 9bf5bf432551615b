/*
 * Renders MListBean items as rows inflated from first_noticw_item, each with a head image loaded
 * by Glide and a title set in a typeface read from the app's assets. The caller sets the beans and
 * the click listener through setters that return the adapter, so they can be chained. getItemCount
 * and onBindViewHolder both read the same beans list. Taps on either the image or the title report
 * the row's position to the one listener.
 */
package com.valmerio.nxdxz.business.market.fakeshell

import decoder.StringDecoder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valmerio.nxdxz.R

class PageItemAdapter(private val context: Context) : RecyclerView.Adapter<PageItemAdapter.LinearViewHolder>() {



    class LinearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val imageView: ImageView = itemView.findViewById(R.id.iv_head)
    }


    /**
     * Must be non-null before the count is requested, because getItemCount reads it with !!.
     */
    private var beans: List<MListBean>? = null
    @SuppressLint("NotifyDataSetChanged")
    fun setBeans(beans: List<MListBean>?): PageItemAdapter {
        this.beans = beans
        return this
    }

    private var clickListener: OnItemClickListener? = null
    fun setClickListener(listener: OnItemClickListener?): PageItemAdapter {
        clickListener = listener
        return this
    }

    override fun getItemCount(): Int {
        return beans!!.size
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): LinearViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.first_noticw_item, group,
            false
        )
        return LinearViewHolder(view)
    }

    override
    fun onBindViewHolder(holder: LinearViewHolder, position: Int) {
        // The image URL and the title both come from the bean at the same position.
        val imageUrl = beans?.get(position)?.image

        Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.ic_head_noet) // 设置默认图片
            .into(holder.imageView)


        holder.imageView.setOnClickListener {
            clickListener?.onClick(position)
        }

        // 从assets加载字体文件
        val tf = Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))



        // The typeface is created from the asset path that StringDecoder.decode returns, and the
        // title is set to it on each bind.
        holder.titleView.setTypeface(tf)
        holder.titleView.text = beans?.get(position)?.title
        // This listener captures the position in the same way as the image's listener, so tapping
        // either the title or the image of row 0 calls onClick(0).
        holder.titleView.setOnClickListener {
            clickListener?.onClick(position)
        }

    }

    interface OnItemClickListener {
        fun onClick(pos: Int)
    }
}
