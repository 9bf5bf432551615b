// Stand-in for the app's base library (com.dreamlin, not served): a list adapter of one item layout; the bind
// listener gets the holder and the item.
package com.dreamlin.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BaseAdapter<T>(private val layoutId: Int) : RecyclerView.Adapter<BaseAdapter.BaseViewHolder<T>>() {
    var dataList: MutableList<T> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var onBind: ((BaseViewHolder<T>, T) -> Unit)? = null

    fun setOnBindViewHolder(listener: (BaseViewHolder<T>, T) -> Unit) {
        onBind = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder<T>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        onBind?.invoke(holder, dataList[position])
    }

    override fun getItemCount() = dataList.size

    class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun <V : View> getView(id: Int): V = itemView.requireViewById(id)
    }
}
