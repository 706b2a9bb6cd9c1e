/*
 * Describes one custom method call on a view as JSON: the constructor records item type, view id
 * and method name, setParam stores the arguments in order, and setCallBack records a callback
 * method with its result payload.
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.CustomKey
import com.taltato.cardtransform.type.InfoType

import org.json.JSONArray
import org.json.JSONObject

/**
 * 自定义数据类
 */
class CustomInfo(val viewId: Int, val callMethod: String) : AbsJsonInfo() {
    init {
        jsonInfo.put(CustomKey.ITEM_TYPE, InfoType.TYPE_CUSTOM)
        jsonInfo.put(CustomKey.VIEW_ID, viewId)
        jsonInfo.put("call_method", callMethod)
    }

    fun setParam(vararg paramInfos: ParamInfo) {
        val array = JSONArray()
        paramInfos.forEach {
            array.put(it)
        }
        jsonInfo.put(CustomKey.PARAMS, array)
    }

    fun setCallBack(method: String, result: ResultInfo?) {
        jsonInfo.put("callback_method", method)
        // A null result is stored as JSONObject.NULL, so the callback result key is still present.
        jsonInfo.put(CustomKey.CALLBACK_RESULT, result ?: JSONObject.NULL)
    }

    fun setCallBack(method: String, pendingIntentInfo: PendingIntentInfo) {
        jsonInfo.put("callback_method", method)
        jsonInfo.put(CustomKey.CALLBACK_RESULT, pendingIntentInfo)
    }
}
