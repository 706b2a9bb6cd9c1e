/*
 * A switch row that uses the gap layout. extra is a plain Boolean, not observable, so changing it
 * notifies no binding.
 */
package com.taltato.os.device.bluetooth.adapter

import com.taltato.ear.R

/**
 * 带有开关的Item
 */
open class SwitchItemGapViewModel(order: Int) : SwitchItemViewModel(order) {
    var extra: Boolean = false
    override val itemViewType: Int get() {
        return R.layout.os_detail_switch_gap_item
    }


}
