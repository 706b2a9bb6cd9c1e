/*
 * Shows rows of several layouts, with each item choosing its own through
 * CommonBindingMoreType.itemViewType. That value is the RecyclerView view type.
 * getLayoutIdFromViewType and getLayoutId turn it into the layout to inflate, and
 * getLayoutIdFromViewType alone also gives the key into Builder.viewTypeMap, whose ItemBuilder
 * decides which variables to set. Both hooks return their argument unchanged, so by default
 * itemViewType is both the layout resource id and the map key. The adapter keeps the builder, so
 * later builder changes take effect on the next count or bind.
 */
package com.taltato.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR

open class CommonBindingMoreAdapter(val builder: Builder) : RecyclerView.Adapter<CommonBindingMoreAdapter.ViewHolder<ViewDataBinding>>() {



      /**
       * When set through the two-argument constructor, row views are inflated with this context
       * instead of the parent's.
       */
      var mContext: Context?=null
      constructor(builder: Builder,context:Context):this(builder){
          this.mContext=context
      }
      override fun getItemCount(): Int {
          return builder.listSize
      }

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewDataBinding> {
          val context = mContext ?: parent.context
          val binding: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
              LayoutInflater.from(context),
              getLayoutId(getLayoutIdFromViewType(viewType)),
              parent,
              false
          )
          return ViewHolder(binding)
      }

      override fun getItemViewType(position: Int): Int {
        // A null from getItem gives view type 0.
        return getItem(position)?.itemViewType?:0
      }

    open fun getItem(position: Int): CommonBindingMoreType? {
        return builder.list[position]
    }


    open fun getItemViewTypeMapInPosition(position: Int): Int {
        return getLayoutIdFromViewType(getItem(position)?.itemViewType?:0)
    }

      fun refreshData(list: ObservableArrayList<CommonBindingMoreType>) {
          // oldSize is taken before the swap because itemCount reads the builder; going from 2 to
          // 6 items marks rows 0–1 changed and inserts 4 rows starting at position 2.
          val oldSize = itemCount
          builder.list = list
          // Signals changes for the positions both lists share, then inserts or removes the rest.
          notifyItemRangeChanged(0, minOf(oldSize, itemCount))
          if (itemCount > oldSize) notifyItemRangeInserted(oldSize, itemCount - oldSize)
          if (itemCount < oldSize) notifyItemRangeRemoved(itemCount, oldSize - itemCount)
      }
      fun refreshNoAnimalData(list: ObservableArrayList<CommonBindingMoreType>){
          builder.list = list
          // Rebinds every row without per-item change animations and without needing the old size.
          notifyDataSetChanged()
      }

      override fun onBindViewHolder(holder: ViewHolder<ViewDataBinding>, position: Int) {
          // Looks up the ItemBuilder under getLayoutIdFromViewType of the item's type, the same
          // step onCreateViewHolder takes before getLayoutId; when no entry exists for that key,
          // no variables are set and the row only flushes its pending bindings.
          getItemViewTypeMapInPosition(position).run {
              val itemBuilder: Builder.ItemBuilder? = builder.viewTypeMap[this]
              if (itemBuilder != null) {
                  itemBuilder.variables.forEach {
                      holder.binding.setVariable(it.first, it.second)
                  }
                  holder.binding.setVariable(itemBuilder.viewModelId, getItem(position))
                  // A null handler is skipped, which leaves that layout variable as it was.
                  if (itemBuilder.eventHandler != null)
                      holder.binding.setVariable(itemBuilder.eventHandlerId, itemBuilder.eventHandler)
              }
          }
          holder.binding.executePendingBindings()
      }
    class ViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
    open fun getLayoutIdFromViewType(viewType: Int):Int{
        return viewType
    }
    open fun getLayoutId(viewTypeLayoutId:Int):Int{
        return viewTypeLayoutId
    }
    class Builder {
        var size=0
        var list: ObservableArrayList<CommonBindingMoreType> = ObservableArrayList()
        val listSize:Int
            get() {
                // A nonzero size replaces the list's length as the adapter's item count, and
                // refreshData's counts then come from size too.
                if(size!=0)  return size
                return list.size
            }
        @NonNull
        var viewTypeMap: HashMap<Int, ItemBuilder> = HashMap()

        var viewLayoutMap: HashMap<Int, Int> = HashMap()

        /**
         * 添加一个viewType和ItemBuilder的映射
         */
        fun addViewType(viewType: Int, itemBuilder: ItemBuilder): Builder {
            viewTypeMap[viewType] = itemBuilder
            return this
        }

        fun addViewType(viewType: Int): Builder {
            // Registers the defaults: the item goes under BR.viewModel and no event handler is
            // bound.
            viewTypeMap[viewType] = ItemBuilder()
            return this
        }

        fun addLayoutView(viewType: Int,layoutId:Int): Builder {
            viewLayoutMap[viewType] = layoutId
            return this
        }

        /**
         * 设置数据集合
         */
        fun setDataList(@NonNull list: ObservableArrayList<CommonBindingMoreType>): Builder {
            this.list = list
            return this
        }

        fun setDataList(@NonNull list: List<CommonBindingMoreType>): Builder {
            // Copies the passed items, so later changes to that list do not reach the adapter.
            this.list = ObservableArrayList<CommonBindingMoreType>().apply { addAll(list) }
            return this
        }

        fun build() = CommonBindingMoreAdapter(this)

        class ItemBuilder : BaseConfig() {
            var viewModelId: Int = BR.viewModel
            var eventHandlerId: Int = BR.eventHandler
            var eventHandler: Any? = null


            //viewDataBinding 需要手动传递点击事件回调
            fun setEventHandler(id: Int, any: Any): ItemBuilder {
                setEventHandler(any)
                setEventHandlerId(id)
                return this
            }

            fun setEventHandler(any: Any): ItemBuilder {
                this.eventHandler = any
                return this
            }

            fun setEventHandlerId(id: Int): ItemBuilder {
                this.eventHandlerId = id
                return this
            }

            fun setViewModelId(id: Int): ItemBuilder {
                this.viewModelId = id
                return this
            }

            override fun addVariable(variableId: Int, value: Any): ItemBuilder {
                variables.add(Pair(variableId, value))
                return this
            }

            override fun setLayoutId(layoutId: Int): ItemBuilder {
                this.layoutId=layoutId
                return this
            }


        }
    }
}
