/*
 * Describes a grid layout manager as the parent's linear settings plus a span count, with the item
 * type written again as grid.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.key.ParamKey
import com.taltato.xservice.transform.type.InfoType

class GridLayoutManagerInfo:LinearLayoutManagerInfo() {
    init {
        jsonInfo.put(ParamKey.ITEM_TYPE, InfoType.TYPE_GRID_LAYOUT_MANAGER)
    }
    fun setSpanCount(spanCount:Int) {
        jsonInfo.put("setSpanCount",spanCount)
    }
}
