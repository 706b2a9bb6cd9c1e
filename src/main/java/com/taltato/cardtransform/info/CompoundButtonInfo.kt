/*
 * Adds the checked state of a compound button, stored as a boolean under "setChecked", to the text
 * view description.
 */
package com.taltato.cardtransform.info

import org.json.JSONException

/**
 * Compound button info class
 */
open class CompoundButtonInfo(viewId: Int, viewType: String = "compound_button"): TextViewInfo(viewId, viewType) {

    @Throws(JSONException::class)
    fun setChecked(checked: Boolean) {
        jsonInfo.put("setChecked", checked)
    }

}
