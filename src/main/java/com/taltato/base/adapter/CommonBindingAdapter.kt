/*
 * Binds every row of one layout through data-binding variables configured on a Builder. The
 * adapter keeps that builder itself, so the list, layout id, variable ids and handler read on each
 * count or bind are whatever the builder holds at that moment. Rows inflate builder.layoutId; each
 * bind sets the builder's extra variables, then the item under viewModelId and the handler under
 * eventHandlerId. refreshData swaps in a new list and sends the matching notify calls.
 */
package com.taltato.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR

open class CommonBindingAdapter<V>(private val builder: Builder<V>) :
    RecyclerView.Adapter<CommonBindingAdapter.ViewHolder<ViewDataBinding>>() {

    override fun getItemCount(): Int {
        return builder.list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewDataBinding> {
        val binding: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            builder.layoutId,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Signals changes for the positions both lists share, then inserts or removes the rest.
     */
    fun refreshData(list: ObservableArrayList<V>) {
        // oldSize must be read before the swap because itemCount reads builder.list; going from 5
        // to 3 items marks rows 0–2 changed and removes 2 rows starting at position 3.
        val oldSize = itemCount
        builder.list = list
        notifyItemRangeChanged(0, minOf(oldSize, itemCount))
        if (itemCount > oldSize) notifyItemRangeInserted(oldSize, itemCount - oldSize)
        if (itemCount < oldSize) notifyItemRangeRemoved(itemCount, oldSize - itemCount)
    }

    override fun onBindViewHolder(holder: ViewHolder<ViewDataBinding>, position: Int) {
        builder.variables.forEach {
            holder.binding.setVariable(it.first, it.second)
        }
        // Set after the extra variables, so an addVariable entry that uses viewModelId or
        // eventHandlerId is overwritten by the item or the handler.
        holder.binding.setVariable(builder.viewModelId, builder.list[position])
        holder.binding.setVariable(builder.eventHandlerId, builder.eventHandler)
        // Applies the bindings now rather than on the next frame, so a recycled row never draws
        // with the previous item's values.
        holder.binding.executePendingBindings()
    }

    class ViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    /**
     * CommonBindingAdapter持有的链式构造器
     */
    class Builder<V> : BaseConfig() {
        /**
         * Nothing in the adapter listens to this list, so changes to it reach the screen only
         * through refreshData or notify calls.
         */
        var list: ObservableArrayList<V> = ObservableArrayList()
        var viewModelId: Int = BR.viewModel
        var eventHandlerId: Int = BR.eventHandler
        var eventHandler: Any = Any()



        fun setEventHandler(id: Int, any: Any): Builder<V> {
            setEventHandler(any)
            setEventHandlerId(id)
            return this
        }

        fun setEventHandler(any: Any): Builder<V> {
            this.eventHandler = any
            return this
        }

        fun setEventHandlerId(id: Int): Builder<V> {
            this.eventHandlerId = id
            return this
        }

        fun setViewModelId(id: Int): Builder<V> {
            this.viewModelId = id
            return this
        }

        override fun addVariable(variableId: Int, value: Any): Builder<V> {
            variables.add(Pair(variableId, value))
            return this

        }
        override fun setLayoutId(layoutId: Int): Builder<V> {
           this.layoutId=layoutId
           return this
        }

        fun setDataList(list: ObservableArrayList<V>): Builder<V> {
            this.list = list
            return this
        }

        fun setDataList(list: List<V>): Builder<V> {
            // Copies into a new ObservableArrayList, so later changes to the passed list do not
            // reach the adapter.
            this.list = ObservableArrayList<V>().apply { addAll(list) }
            return this
        }
        fun build() = CommonBindingAdapter(this)
    }

}
