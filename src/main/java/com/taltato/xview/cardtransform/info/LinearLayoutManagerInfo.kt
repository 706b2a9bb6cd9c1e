/*
 * Records linear layout manager settings as entries in jsonInfo, each keyed by the name of the
 * setter it stands for and tagged with the linear layout manager item type. The class is open so
 * GridLayoutManagerInfo can reuse these settings. A subclass's init runs after this one, so the
 * subclass writes its own item type after the linear one.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.key.ParamKey
import com.taltato.xservice.transform.type.InfoType

open class LinearLayoutManagerInfo :AbsJsonInfo(){
    init {
        jsonInfo.put(ParamKey.ITEM_TYPE, InfoType.TYPE_LINEAR_LAYOUT_MANAGER)
    }
    fun setInitialPrefetchItemCount(itemCount: Int) {
        jsonInfo.put("setInitialPrefetchItemCount",itemCount)
    }

    fun setOrientation(orientation: Int) {
        jsonInfo.put("setOrientation",orientation)
    }

    fun setRecycleChildrenOnDetach(recycleChildrenOnDetach: Boolean) {
        jsonInfo.put("setRecycleChildrenOnDetach",recycleChildrenOnDetach)
    }

    fun setReverseLayout(reverseLayout: Boolean) {
        jsonInfo.put("setReverseLayout",reverseLayout)
    }

    fun setSmoothScrollbarEnabled(enabled: Boolean) {
        jsonInfo.put("setSmoothScrollbarEnabled",enabled)
    }

    fun setStackFromEnd(stackFromEnd: Boolean) {
        jsonInfo.put("setStackFromEnd",stackFromEnd)
    }

}
