/*
 * Shows Bluetooth detail rows through an AsyncListDiffer rather than a list the adapter owns.
 * submitList copies and sorts the rows, then hands them to the differ, which compares them with
 * its current list using diffCallback and sends the row changes to this adapter. getItemCount and
 * getItem both read the differ's current list, so they reflect only lists that have already been
 * submitted.
 */
package com.taltato.os.device.bluetooth.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.taltato.base.adapter.CommonBindingMoreAdapter
import com.taltato.base.adapter.CommonBindingMoreType

class BluetoothDetailAdapter(
    builder: CommonBindingMoreAdapter.Builder,
    context: Context
) : CommonBindingMoreAdapter(builder, context) {

    private val diffCallback = object : DiffUtil.ItemCallback<NormalItemViewModel>() {

        // Two rows count as the same item when title and layout match. Two rows of one kind that
        // share a title are therefore treated as one item.
        override fun areItemsTheSame(
            oldItem: NormalItemViewModel,
            newItem: NormalItemViewModel
        ): Boolean {
            return oldItem.title.get() == newItem.title.get()
                    && oldItem.itemViewType == newItem.itemViewType
        }

        override fun areContentsTheSame(
            oldItem: NormalItemViewModel,
            newItem: NormalItemViewModel
        ): Boolean {
            // Any difference in a bound field, in order or in layout makes the row rebind.
            return oldItem.title.get() == newItem.title.get()
                    && oldItem.key.get() == newItem.key.get()
                    && oldItem.summary.get() == newItem.summary.get()
                    && oldItem.summaryVisible.get() == newItem.summaryVisible.get()
                    && oldItem.enable.get() == newItem.enable.get()
                    && oldItem.countVisible.get() == newItem.countVisible.get()
                    && oldItem.countText.get() == newItem.countText.get()
                    && oldItem.clickAble.get() == newItem.clickAble.get()
                    && oldItem.ordinal.get() == newItem.ordinal.get()
                    && oldItem.order == newItem.order
                    && oldItem.visible.get() == newItem.visible.get()
                    && oldItem.checked.get() == newItem.checked.get()
                    && oldItem.itemViewType == newItem.itemViewType
        }
    }

    private var mDiffer: AsyncListDiffer<NormalItemViewModel>? = AsyncListDiffer(this, diffCallback)
    override fun getItemCount(): Int {
        // Returns 0 when no differ is present.
        return mDiffer?.currentList?.size ?: 0
    }

    fun submitList(data: ObservableArrayList<NormalItemViewModel>) {
        // The list is copied, so later edits to data do not touch the submitted list. Rows sort by
        // order and then by ordinal, with null ordinals first. For example, (order 1, ordinal 3),
        // (1, 1), (0, 5) becomes (0, 5), (1, 1), (1, 3).
        mDiffer?.submitList(data.toList().sortedWith(compareBy({ it.order }, { it.ordinal.get() })))
    }

    fun notifyItemByOrder(order: Int) {
        mDiffer?.currentList?.firstOrNull { it.order == order }
    }

    override fun getItem(position: Int): CommonBindingMoreType? {
        // A position outside the current list throws rather than returning null.
        return mDiffer?.currentList?.get(position)
    }
}
