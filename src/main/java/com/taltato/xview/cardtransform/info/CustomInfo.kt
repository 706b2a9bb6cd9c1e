/*
 * Builds a JSON description of a custom method call on one view: init fixes type, view id and
 * method name, then setParam and setCallBack fill parameters and callback.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.key.CustomKey
import com.taltato.xservice.transform.type.InfoType
import org.json.JSONArray
import org.json.JSONObject

/**
 * 自定义info
 * [callMethod]：调用的方法
 */
class CustomInfo(val viewId: Int, val callMethod: String) : AbsJsonInfo() {

    init {
        jsonInfo.put(CustomKey.ITEM_TYPE, InfoType.TYPE_CUSTOM)
        jsonInfo.put(CustomKey.VIEW_ID, viewId)
        jsonInfo.put("call_method", callMethod)
    }

    fun setParam(vararg paramInfos: ParamInfo) {
        val params = JSONArray()
        for (paramInfo in paramInfos) {
            params.put(paramInfo)
        }
        // Each call writes a new array, so parameters do not accumulate; no arguments stores an
        // empty array.
        jsonInfo.put(CustomKey.PARAMS, params)
    }

    /**
     * [method]：回调的方法
     * [result]：回调信息
     */
    fun setCallBack(method: String, result: ResultInfo?) {
        jsonInfo.put("callback_method", method)
        // A null result is written as JSONObject.NULL, so the key is still present.
        jsonInfo.put(
            CustomKey.CALLBACK_RESULT, result ?: JSONObject.NULL
        )
    }

    /**
     * 完成回调
     * [method]：回调的方法
     * [pendingIntentInfo]：回调信息
     */
    fun setCallBack(method: String, pendingIntentInfo: PendingIntentInfo) {
        jsonInfo.put("callback_method", method)
        jsonInfo.put(
            CustomKey.CALLBACK_RESULT, pendingIntentInfo
        )
    }


}
