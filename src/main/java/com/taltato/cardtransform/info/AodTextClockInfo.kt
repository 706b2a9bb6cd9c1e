/*
 * Extends the text clock description with an automatic-locale flag, stored as a boolean under
 * "setAutoLocaleEnable".
 */
package com.taltato.cardtransform.info

import org.json.JSONException

/**
 * Aod text clock type info class
 */
open class AodTextClockInfo(viewId: Int, viewType: String = "aod_text_clock"): TextClockInfo(viewId, viewType) {

    @Throws(JSONException::class)
    fun setAutoLocaleEnable(enable: Boolean) {
        jsonInfo.put("setAutoLocaleEnable", enable)
    }

}
