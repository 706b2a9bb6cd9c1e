/*
 * A list entry whose item view type is always 5.
 */
package com.taltato.earbase.control.entity

import com.taltato.base.adapter.CommonBindingMoreType

class ControlBottomEntity : CommonBindingMoreType {
    override val itemViewType: Int
        get() = 5
}
