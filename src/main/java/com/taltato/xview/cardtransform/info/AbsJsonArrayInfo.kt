/*
 * Base for entries kept as a JSON array that subclasses append to; toString serializes it.
 */
package com.taltato.xview.cardtransform.info

import org.json.JSONArray

abstract class AbsJsonArrayInfo {
    protected var jsonArrayInfo = JSONArray()

    fun getJsonObject(): JSONArray = jsonArrayInfo

    override fun toString(): String {
        return jsonArrayInfo.toString()
    }
}
