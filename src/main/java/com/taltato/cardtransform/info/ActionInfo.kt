/*
 * Builds a JSON record of the event handlers bound to one view, tagged with its view id and the
 * action item type. Each setter stores its handler under a fixed event key. A later call for the
 * same event replaces the earlier value. The PendingIntentInfo and ResultInfo overloads write the
 * same key, so whichever runs last wins.
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.ActionKey
import com.taltato.cardtransform.type.InfoType
import org.json.JSONObject

/**
 * Listener actions bound to a view.
 *
 */
class ActionInfo(val viewId: Int) : AbsJsonInfo() {

    /**
     * Writing the id and type in init puts them in every record before any listener is added.
     */
    init {
        jsonInfo.put(ActionKey.VIEW_ID, viewId)
        jsonInfo.put(ActionKey.ITEM_TYPE, InfoType.TYPE_ACTION)
    }

    /**
     * Sets a listener for click events, see View.setOnClickListener.
     */
    fun setOnClickListener(pendingIntentInfo: PendingIntentInfo) {
        jsonInfo.put("on_click", pendingIntentInfo)
    }

    fun setOnClickListener(result: ResultInfo?) {
        // A null result stores JSONObject.NULL, so the key stays present as an explicit null.
        // JSONObject.put with a plain null would remove the key instead.
        jsonInfo.put("on_click", result ?: JSONObject.NULL)
    }

    /**
     * Sets a listener for long click events.
     */
    fun setOnLongClickListener(pendingIntentInfo: PendingIntentInfo) {
        jsonInfo.put("on_long_click", pendingIntentInfo)
    }

    fun setOnLongClickListener(result: ResultInfo?) {
        jsonInfo.put("on_long_click", result ?: JSONObject.NULL)
    }

    /**
     * Sets a listener for checked state changes.
     */
    fun setOnCheckedChangeListener(pendingIntentInfo: PendingIntentInfo) {
        jsonInfo.put("on_checked_changed", pendingIntentInfo)
    }

    fun setOnCheckedChangeListener(result: ResultInfo?) {
        jsonInfo.put("on_checked_changed", result ?: JSONObject.NULL)
    }

    /**
     * Sets a listener for list item click events.
     */
    fun setOnItemClickListener(pendingIntentInfo: PendingIntentInfo) {
        jsonInfo.put("on_list_item_click", pendingIntentInfo)
    }

    fun setOnItemClickListener(result: ResultInfo?) {
        jsonInfo.put("on_list_item_click", result ?: JSONObject.NULL)
    }

    fun setOnItemLongClickListener(pendingIntentInfo: PendingIntentInfo) {
        jsonInfo.put("on_list_item_long_click", pendingIntentInfo)
    }

    fun setOnItemLongClickListener(result: ResultInfo?) {
        jsonInfo.put("on_list_item_long_click", result ?: JSONObject.NULL)
    }

    fun registerOnPageChangeCallback(result: ResultInfo?) {
        jsonInfo.put("registerOnPageChangeCallback", result ?: JSONObject.NULL)
    }

}
