/*
 * Collects layout manager options as jsonInfo entries keyed by setter name, with each setter
 * writing one key. It is open so GridLayoutManagerInfo inherits them all and replaces the item
 * type.
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.ParamKey
import com.taltato.cardtransform.type.InfoType

open class LinearLayoutManagerInfo : AbsJsonInfo() {

    init {
        jsonInfo.put(ParamKey.ITEM_TYPE, InfoType.TYPE_LINEAR_LAYOUT_MANAGER)
    }

    fun setInitialPrefetchItemCount(itemCount: Int) {
        jsonInfo.put("setInitialPrefetchItemCount", itemCount)
    }

    /**
     * The Int is stored unchecked, so any value reaches the key as given.
     */
    fun setOrientation(orientation: Int) {
        jsonInfo.put("setOrientation", orientation)
    }

    fun setRecycleChildrenOnDetach(recycleChildrenOnDetach: Boolean) {
        jsonInfo.put("setRecycleChildrenOnDetach", recycleChildrenOnDetach)
    }

    fun setReverseLayout(reverseLayout: Boolean) {
        jsonInfo.put("setReverseLayout", reverseLayout)
    }

    fun setSmoothScrollbarEnabled(enabled: Boolean) {
        jsonInfo.put("setSmoothScrollbarEnabled", enabled)
    }

    fun setStackFromEnd(stackFromEnd: Boolean) {
        jsonInfo.put("setStackFromEnd", stackFromEnd)
    }

}
