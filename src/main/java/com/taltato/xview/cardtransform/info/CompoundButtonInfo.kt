/*
 * Adds the checked state to TextViewInfo under setChecked, with the default type compound_button.
 */
package com.taltato.xview.cardtransform.info

open class CompoundButtonInfo(
    viewId: Int,
    viewType: String = "compound_button"
) : TextViewInfo(viewId, viewType) {

    fun setChecked(checked: Boolean) {
        jsonInfo.put("setChecked", checked)
    }

}
