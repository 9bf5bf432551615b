/*
 * Shows a list of image URLs as RecyclerView rows inflated from last_noticw_item, with Glide
 * loading each URL into the row's image, and reports taps by position. The caller sets the URL
 * list and the click listener through setters that return the adapter, so they can be chained.
 * onBindViewHolder reads the list at the row's position and wires the click.
 */
package com.valmerio.nxdxz.business.market.fakeshell

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valmerio.nxdxz.R

class PageItem3Adapter(private val context: Context) :
    RecyclerView.Adapter<PageItem3Adapter.LinearViewHolder>() {

    class LinearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv)
    }

    /**
     * Must be non-null before RecyclerView asks for the count, because getItemCount reads it with
     * !! and a null list throws there.
     */
    private var imageUrls: List<String>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setImageUrls(imageUrls: List<String>?): PageItem3Adapter {
        this.imageUrls = imageUrls
        return this
    }

    private var clickListener: OnItemClickListener? = null
    fun setClickListener(listener: OnItemClickListener?): PageItem3Adapter {
        clickListener = listener
        return this
    }

    override fun getItemCount(): Int {
        return imageUrls!!.size
    }

    override
    fun onCreateViewHolder(group: ViewGroup, viewType: Int): LinearViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.last_noticw_item, group,
            false
        )
        return LinearViewHolder(view)
    }

    override
    fun onBindViewHolder(holder: LinearViewHolder, position: Int) {
        val imageUrl = imageUrls?.get(position)

        // ic_head_noet is shown in the ImageView while Glide loads the URL.
        Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.ic_head_noet) // 设置默认图片
            .into(holder.imageView)


        // The lambda captures the position at bind time, so tapping the third row calls
        // onClick(2).
        holder.imageView.setOnClickListener {
            clickListener?.onClick(position)
        }
    }

    interface OnItemClickListener {
        fun onClick(pos: Int)
    }
}
