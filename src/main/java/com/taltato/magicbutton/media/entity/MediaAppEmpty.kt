/*
 * Empty-list placeholder row for the adapter, using view type 1.
 */
package com.taltato.magicbutton.media.entity

import com.taltato.base.adapter.CommonBindingMoreType

data class MediaAppEmpty(val name: String = "empty") : CommonBindingMoreType {
    override val itemViewType: Int = 1
}
