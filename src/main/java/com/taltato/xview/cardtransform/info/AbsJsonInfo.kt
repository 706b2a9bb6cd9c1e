/*
 * Base for entries backed by one JSON object that subclasses fill through jsonInfo; toString
 * serializes it.
 */
package com.taltato.xview.cardtransform.info

import org.json.JSONObject

abstract class AbsJsonInfo {
    protected var jsonInfo = JSONObject()

    fun getJsonObject(): JSONObject = jsonInfo


    /**
     * True only for boxed primitives and String; Char and every object type, including JSONObject,
     * give false.
     */
    fun isSupportValue(value: Any): Boolean {
        return when (value) {
            is Boolean -> true
            is Int -> true
            is Float -> true
            is Double -> true
            is Long -> true
            is Short -> true
            is Byte -> true
            is String -> true
            else -> false
        }
    }

    override fun toString(): String {
        return jsonInfo.toString()
    }
}
