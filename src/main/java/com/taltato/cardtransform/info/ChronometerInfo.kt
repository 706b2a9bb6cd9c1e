/*
 * Describes a Chronometer view by writing its base time, format string and started state into the
 * inherited jsonInfo.
 */
package com.taltato.cardtransform.info

import org.json.JSONException

/**
 * Chronometer type item info
 */
class ChronometerInfo(viewId : Int, viewType : String = "Chronometer") : TextViewInfo(viewId, viewType) {

    /**
     * setBase 方法
     */
    @Throws(JSONException::class)
    fun setBase(base : Long) {
        jsonInfo.put("setBase", base)
    }

    /**
     * setFormat 方法
     */
    @Throws(JSONException::class)
    fun setFormat(format : String) {
        jsonInfo.put("setFormat", format)
    }

    /**
     * setStarted 方法
     */
    @Throws(JSONException::class)
    fun setStarted(started : Boolean) {
        // The started flag is stored as 1 or 0, not as a JSON boolean.
        jsonInfo.put(
            "setStarted", if (started) 1 else 0
        )
    }
}
