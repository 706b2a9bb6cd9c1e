/*
 * A normal row whose view type is the category layout.
 */
package com.taltato.os.device.bluetooth.adapter

import com.taltato.ear.R

class TitleViewModel(order: Int) : NormalItemViewModel(order){
    override val itemViewType: Int get() {
        return R.layout.os_detail_category
    }
}
