package com.taltato.cardtransform.info

import org.json.JSONObject

abstract class AbsJsonInfo {

    /**
     * Subclasses write keys into this object in place; a later put on the same key replaces the
     * earlier value.
     */
    protected var jsonInfo: JSONObject = JSONObject()

    /**
     * @return Json Object
     */
    fun getJsonObject(): JSONObject {
        return jsonInfo
    }

    /**
     * Whether to support this type of data as an intermediate value in processing
     * @param value Data to be processed.
     * @return true If this is the type of data supported by this method
     */
    fun isSupportValue(value: Any): Boolean {
        // Char, arrays, collections and nested JSON are rejected, and only primitive wrappers and
        // String pass.
        when (value) {
            is Byte, is Short, is Int, is Long, is Float, is Double, is Boolean, is String -> {
                return true
            }

            else -> {
                return false
            }
        }

    }

    /**
     * @return Json String
     */
    override fun toString(): String {
        return jsonInfo.toString()
    }

}
