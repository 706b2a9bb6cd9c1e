/*
 * Keeps all the normal row state and only returns the permission row layout as its view type.
 */
package com.taltato.os.device.bluetooth.adapter

import com.taltato.ear.R

/**
 * 权限类型的适配器
 */
open class PermissionItemViewModel(order: Int) : NormalItemViewModel(order) {

    override val itemViewType: Int get() {
        return R.layout.os_detail_permission_item
    }

}
