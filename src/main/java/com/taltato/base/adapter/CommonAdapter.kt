/*
 * Shows one row layout per item: viewAction inflates a binding of type B for each holder, and
 * action fills that binding from the item at the row's position. The layout-id constructor builds
 * viewAction from DataBindingUtil.inflate.
 */
package com.taltato.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * RecyclerView.Adapter的通用包装类
 *
 * @field : [T] 是数据实体类
 * @field : [B] 是dataBinding生成的binding对应的类
 * */
open class CommonAdapter<T, B : ViewDataBinding>
    (
    private val viewAction: (LayoutInflater, ViewGroup, Boolean) -> B,
    list: List<T> = emptyList(),
    private val action: ((CommonAdapter<T, B>, ViewHolder<B>, T) -> Unit)? = null
) : RecyclerView.Adapter<CommonAdapter.ViewHolder<B>>(){

    /**
     * An ArrayList passed in is kept as the same instance, so the caller's edits show up here; any
     * other List, including the default emptyList(), is copied.
     */
    val list: ArrayList<T> = (list as? ArrayList<T>) ?: ArrayList(list)

    constructor(
        @LayoutRes layoutRes: Int,
        list: List<T> = emptyList(),
        action: (CommonAdapter<T, B>.(ViewHolder<B>, T) -> Unit)? = null
    ) : this({ layoutInflate, root, x -> DataBindingUtil.inflate(layoutInflate, layoutRes, root, x) }, list,
        action)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<B> {
        val binding=viewAction.invoke(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder<B>, position: Int) {
        // Exceptions thrown by action are caught and dropped, so a failing bind leaves the row as
        // it was instead of propagating out of onBindViewHolder.
        runCatching {
            action?.invoke(this,holder,list[position])
        }
    }

    class ViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
