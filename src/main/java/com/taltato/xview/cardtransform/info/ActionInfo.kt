/*
 * Records which callbacks a view should carry. The constructor tags the entry with the view id and
 * the action type, and each setter writes one event key.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.key.ActionKey
import com.taltato.xservice.transform.type.InfoType

import org.json.JSONObject

class ActionInfo(val viewId: Int) : AbsJsonInfo() {
    init {
        jsonInfo.put(ActionKey.VIEW_ID, viewId)
        jsonInfo.put(ActionKey.ITEM_TYPE, InfoType.TYPE_ACTION)
    }

    /**
     * Both overloads of each listener write the same key, so whichever is called last replaces the
     * other.
     */
    fun setOnClickListener(pendingIntentInfo: PendingIntentInfo) {
        jsonInfo.put("on_click", pendingIntentInfo)
    }

    /**
     * A null result is stored as JSONObject.NULL because put with a plain null would remove the
     * key, and the explicit clear would leave no trace.
     */
    fun setOnClickListener(result: ResultInfo?) {
        jsonInfo.put("on_click", result ?: JSONObject.NULL)
    }

    fun setOnLongClickListener(
        pendingIntentInfo: PendingIntentInfo

    ) {
        jsonInfo.put("on_long_click", pendingIntentInfo)
    }

    fun setOnLongClickListener(result: ResultInfo?) {
        jsonInfo.put("on_long_click", result ?: JSONObject.NULL)
    }

    fun setOnCheckedChangeListener(
        pendingIntentInfo: PendingIntentInfo
    ) {
        jsonInfo.put("on_checked_changed", pendingIntentInfo)
    }

    fun setOnCheckedChangeListener(result: ResultInfo?) {
        jsonInfo.put("on_checked_changed", result ?: JSONObject.NULL)
    }

    fun setOnItemClickListener(
        pendingIntentInfo: PendingIntentInfo
    ) {
        jsonInfo.put("on_list_item_click", pendingIntentInfo)
    }

    fun setOnItemClickListener(result: ResultInfo?) {
        jsonInfo.put("on_list_item_click", result ?: JSONObject.NULL)
    }

    fun setOnItemLongClickListener(
        pendingIntentInfo: PendingIntentInfo

    ) {
        jsonInfo.put("on_list_item_long_click", pendingIntentInfo)
    }

    fun setOnItemLongClickListener(result: ResultInfo?) {
        jsonInfo.put("on_list_item_long_click", result ?: JSONObject.NULL)

    }

    /**
     * Unlike the other keys, this one is the method name itself rather than a snake_case event
     * name.
     */
    fun registerOnPageChangeCallback(result: ResultInfo?) {
        jsonInfo.put("registerOnPageChangeCallback", result ?: JSONObject.NULL)
    }


}
