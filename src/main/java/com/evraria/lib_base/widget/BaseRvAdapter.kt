/*
 * Generic RecyclerView adapter over a private copy of the data. Subclasses inflate a binding per
 * view type and fill it for each item. The base wraps each binding in a Holder, serves items by
 * position and rebinds every row on refreshData. A click listener is stored for subclasses to
 * call.
 */
package com.evraria.lib_base.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRvAdapter<T, VB : ViewBinding>(protected val context: Context) :
    RecyclerView.Adapter<BaseRvAdapter.Holder<VB>>() {

    private val dataList = mutableListOf<T>()
    /**
     * lateinit, so a subclass reading it before setOnListClickListener throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mItemClickListener: OnListClickListener<T>

    abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindView(binding: VB, entity: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(getViewBinding(viewType, LayoutInflater.from(context), parent))

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) =
        bindView(holder.binding, dataList[position], position)

    override fun getItemCount() = dataList.size

    fun refreshData(list: List<T>) {
        // The list is copied, so later changes to the caller's list show only after the next
        // refresh. An empty list clears all rows, and notifyDataSetChanged rebinds every row.
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnListClickListener(listener: OnListClickListener<T>) {
        mItemClickListener = listener
    }

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    fun interface OnListClickListener<T> {
        fun itemClick(view: View, position: Int, data: T)
    }
}
