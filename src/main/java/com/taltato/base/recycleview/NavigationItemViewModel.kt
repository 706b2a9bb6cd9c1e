/*
 * A list item type whose view type is the rc_navigation_item layout id.
 */
package com.taltato.base.recycleview

import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.ear.R

class NavigationItemViewModel : CommonBindingMoreType {
    override val itemViewType: Int = R.layout.rc_navigation_item

}
