/*
 * Adds one option to TextViewInfo: a dark alpha stored as a FLOAT-typed ParamInfo under
 * "setFlashDarkAlpha".
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.type.ParamType

// 这是TextView的子类
class FlashTextViewInfo : TextViewInfo {

    constructor(viewId: Int, viewType: String = "flash_text") : super(viewId, viewType)

    fun setDarkAlpha(darkAlpha: Float) {
        jsonInfo.put("setFlashDarkAlpha", ParamInfo(ParamType.FLOAT, darkAlpha))
    }

}
