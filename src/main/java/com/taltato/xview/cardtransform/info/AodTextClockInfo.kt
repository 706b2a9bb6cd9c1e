/*
 * Extends TextClockInfo with the default type aod_text_clock and records the setAutoLocaleEnable
 * flag.
 */
package com.taltato.xview.cardtransform.info

open class AodTextClockInfo(
    viewId: Int,
    viewType: String = "aod_text_clock"
) : TextClockInfo(viewId, viewType) {

    fun setAutoLocaleEnable(enable: Boolean) {
        jsonInfo.put("setAutoLocaleEnable", enable)
    }

}
