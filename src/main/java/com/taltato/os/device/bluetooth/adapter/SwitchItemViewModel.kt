/*
 * A switch row that adds observable hasDialog and groupTitle fields and its own layout; toString
 * also reports ordinal.
 */
package com.taltato.os.device.bluetooth.adapter

import androidx.databinding.ObservableField
import com.taltato.ear.R

/**
 * 带有开关的Item
 */
open class SwitchItemViewModel(order: Int) : NormalItemViewModel(order) {

    var hasDialog: ObservableField<Boolean> = ObservableField(false)
    var groupTitle: ObservableField<String> = ObservableField<String>("")

    /**
     * Sets only the inherited enable field and leaves clickAble unchanged.
     */
    fun setEnable(value: Boolean) {
        enable.set(value)
    }

    override val itemViewType: Int get() {
        return R.layout.os_detail_switch_item
    }

    override fun toString(): String {
        return "title:${title.get()},summary:${summary.get()},visible:${visible.get()},ordinal:${ordinal.get()}"
    }
}
