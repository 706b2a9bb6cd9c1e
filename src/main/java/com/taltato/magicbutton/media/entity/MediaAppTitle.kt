/*
 * Section header row for the adapter, using view type 0.
 */
package com.taltato.magicbutton.media.entity

import com.taltato.base.adapter.CommonBindingMoreType

data class MediaAppTitle(val title: String) : CommonBindingMoreType {
    override val itemViewType: Int = 0
}
