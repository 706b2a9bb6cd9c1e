/*
 * Reuses every linear layout manager setting and adds a span count.
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.ParamKey
import com.taltato.cardtransform.type.InfoType

class GridLayoutManagerInfo : LinearLayoutManagerInfo() {

    init {
        // Runs after the parent's init, so this grid type is the later write to the same key.
        jsonInfo.put(ParamKey.ITEM_TYPE, InfoType.TYPE_GRID_LAYOUT_MANAGER)
    }

    fun setSpanCount(spanCount: Int) {
        jsonInfo.put("setSpanCount", spanCount)
    }

}
