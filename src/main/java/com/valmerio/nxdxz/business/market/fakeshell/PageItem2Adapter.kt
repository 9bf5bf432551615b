/*
 * Adapts a list of AvatarBean sections to rows that each show a title and a nested three-column
 * staggered grid of images. Callers configure it through the chainable setBeans and setListener.
 * Each bind builds a fresh PageItem2SubAdapter for the row. An image tap becomes one callback
 * carrying both the row position and the image position.
 */
package com.valmerio.nxdxz.business.market.fakeshell

import decoder.StringDecoder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valmerio.nxdxz.R

internal class PageItem2Adapter(private val context: Context) :
    RecyclerView.Adapter<PageItem2Adapter.LinearViewHolder>() {
    /**
     * Null until setBeans is called; setBeans only swaps the reference and sends no notify itself,
     * so a change after attachment appears only once the caller notifies the adapter.
     */
    private var beans: List<AvatarBean>? = null
    private var listener: OnSubItemClickListener? = null
    internal class LinearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val titleView: TextView = itemView.findViewById(R.id.title)
        internal val recyclerView: RecyclerView = itemView.findViewById(R.id.subRecyclerView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setBeans(items: List<AvatarBean>?): PageItem2Adapter {
        beans = items
        return this
    }

    fun setListener(listener: OnSubItemClickListener?): PageItem2Adapter {
        this.listener = listener
        return this
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: LinearViewHolder, position: Int) {
        // The title typeface is loaded from the app assets on every bind, from a path given by
        // StringDecoder.decode; it is applied only when a non-null typeface comes back.
        val typeFace = Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
        if(typeFace != null)
            holder.titleView.setTypeface(typeFace)
        // With a null list the row's views keep whatever they showed before.
        val bean = beans?.let { it[position] }
        bean?.let {
            holder.titleView.text = bean.title
            // Each bind assigns a new vertical staggered layout manager with 3 columns to the
            // nested list.
            holder.recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            // A recycled holder already carries the decoration
            if (holder.recyclerView.itemDecorationCount == 0)
                holder.recyclerView.addItemDecoration(FeatureDecoration())
            // The child adapter is rebuilt on every bind, and its click forwards the outer row
            // position captured at bind time, e.g. tapping the second image of row 4 calls
            // onSubItemClick(4, 1).
            val childAdapter = PageItem2SubAdapter(context).setImageUrls(bean.images)
                .setListener(object : PageItem2SubAdapter.OnImageClickListener {
                    override fun onClick(pos: Int) {
                        listener?.let {
                            it.onSubItemClick(position, pos)
                        }
                    }
                })
            holder.recyclerView.adapter = childAdapter
        }
    }

    override fun getItemCount(): Int {
        // The list is read with !!, so setBeans must have been given a non-null list before the
        // RecyclerView asks for the count.
        return beans!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinearViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_page2, parent, false)
        return LinearViewHolder(view)
    }

    interface OnSubItemClickListener {
        fun onSubItemClick(position: Int, subPosition: Int)
    }

    internal class FeatureDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Kotlin's indexed-set operator turns this into Rect.set(10, 10, 10, 20): 10 px left,
            // top and right, and 20 px below each image cell.
            outRect[10, 10, 10] = 20
        }
    }
}
