/*
 * Describes a method call by its name plus an ordered list of typed parameters held in jsonArray.
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.InvokeKey
import com.taltato.cardtransform.type.InfoType
import com.taltato.cardtransform.type.ParamType
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONObject

open class InvokeInfo : AbsJsonInfo() {

    val jsonArray = JSONArray()

    init {
        jsonInfo.put(InvokeKey.ITEM_TYPE, InfoType.TYPE_INVOKE)
        jsonInfo.put("invoke_params", jsonArray)
    }

    /**
     * @param method 调用的方法名称
     */
    fun setInvokeMethod(method: String) {
        jsonInfo.put("invoke_method", method)
    }

    /**
     * Appends one ParamInfo per pair in order, and the type comes from the class alone. For
     * (Int::class.java to 3, String::class.java to null), two entries are added and the second has
     * JSONObject.NULL as its value.
     */
    fun setInvokeParams(vararg params: Pair<Class<*>, Any?>) {
        params.forEach { (cls, value) ->
            val type = ParamType.transform(cls)
            val paramInfo = ParamInfo(
                type = type,
                value = value?.let { ParamType.transform(type, value) } ?: JSONObject.NULL
            )
            jsonArray.put(paramInfo)
        }
    }

}
