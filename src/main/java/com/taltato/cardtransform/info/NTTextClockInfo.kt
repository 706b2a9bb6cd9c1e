/*
 * Extends TextClockInfo, changing only the default view type to "nt_text_clock".
 */
package com.taltato.cardtransform.info

open class NTTextClockInfo : TextClockInfo {

    constructor(viewId: Int, viewType: String = "nt_text_clock") : super(viewId, viewType)

}
