/*
 * Describes a method invocation as a method name plus a list of typed parameters, tagged with the
 * invoke item type.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.key.InvokeKey
import com.taltato.xservice.transform.type.InfoType
import com.taltato.xservice.transform.type.ParamType
import org.json.JSONArray
import org.json.JSONObject

open class InvokeInfo : AbsJsonInfo() {
    val jsonArray = JSONArray()

    init {
        jsonInfo.put(InvokeKey.ITEM_TYPE, InfoType.TYPE_INVOKE)
        jsonInfo.put("invoke_params", jsonArray)
    }

    fun setInvokeMethod(method:String) {
        jsonInfo.put("invoke_method", method)
    }

    /**
     * Each pair's class is mapped to a ParamType code, and a non-null value is converted for that
     * code, while null becomes JSONObject.NULL. Parameters are appended, so repeated calls extend
     * the list.
     */
    fun setInvokeParams(vararg params: Pair<Class<*>, Any?>){
        params.forEach {
            val type = ParamType.transform(it.first)
            val value = it.second?.let { second -> ParamType.transform(type, second) } ?: JSONObject.NULL
            val paramInfo = ParamInfo(type,value)
            jsonArray.put(paramInfo)
        }
    }
}
