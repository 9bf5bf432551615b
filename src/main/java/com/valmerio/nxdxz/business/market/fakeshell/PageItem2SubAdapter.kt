/*
 * Adapts a list of image URLs to image cells loaded by Glide. Each cell shows a small placeholder
 * until its image arrives. Taps are reported by position to an optional listener.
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

class PageItem2SubAdapter(private val context: Context) :
    RecyclerView.Adapter<PageItem2SubAdapter.LinearViewHolder>() {
    /**
     * Null until setImageUrls is called; like the outer adapter's setter, it sends no notify to
     * the RecyclerView.
     */
    private var imageUrls: List<String>? = null
    private var listener: PageItem2SubAdapter.OnImageClickListener? = null

    class LinearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imgIcon)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setImageUrls(imageUrls: List<String>?): PageItem2SubAdapter {
        this.imageUrls = imageUrls
        return this
    }

    fun setListener(listener: OnImageClickListener?): PageItem2SubAdapter {
        this.listener = listener
        return this
    }

    override fun onBindViewHolder(holder: LinearViewHolder, position: Int) {
        // The URL at the bound position is loaded into the cell, so a recycled cell gets its new
        // image, with the placeholder shown in between.
        Glide.with(context).load(imageUrls?.let { it[position] })
            .placeholder(R.drawable.ph_small).into(holder.imageView)
        // The tap reports the position captured at bind time; with no listener set the tap does
        // nothing.
        holder.imageView.setOnClickListener {
            listener?.let {
                it.onClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        // setImageUrls must have received a non-null list before the count is read.
        return imageUrls!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinearViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_sub, parent, false)
        return LinearViewHolder(view)
    }

    /**
     * PageItem2Adapter implements this to map an image tap back to its row.
     */
    interface OnImageClickListener {
        fun onClick(pos: Int)
    }
}
