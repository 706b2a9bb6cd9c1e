/*
 * Reuses TextClockInfo unchanged and only defaults the view type to "nt_text_clock".
 */
package com.taltato.xview.cardtransform.info

open class NTTextClockInfo(viewId: Int, viewType: String = "nt_text_clock") :
    TextClockInfo(viewId, viewType)
