/*
 * Base for builders that fill one JSONArray: subclasses append to it, getJsonObject returns that
 * same array, and toString serializes it.
 */
package com.taltato.cardtransform.info

import org.json.JSONArray

abstract class AbsJsonArrayInfo {

    protected var jsonArrayInfo: JSONArray = JSONArray()

    /**
     * @return Json Object
     */
    fun getJsonObject(): JSONArray {
        return jsonArrayInfo
    }

    /**
     * @return Json String
     */
    override fun toString(): String {
        return jsonArrayInfo.toString()
    }


}
