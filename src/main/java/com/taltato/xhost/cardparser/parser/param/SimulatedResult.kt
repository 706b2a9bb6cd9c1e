/*
 * Wraps a callback result JSON. It can always be exposed as a Bundle carrying the raw JSON text.
 * When the item type marks a pending intent, it can also be exposed as an activity PendingIntent
 * plus an extras bundle.
 */
package com.taltato.xhost.cardparser.parser.param

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import com.taltato.xhost.cardparser.exception.UnExpectedInfoTypeParserException
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xservice.transform.key.ResultKey
import com.taltato.xservice.transform.type.InfoType
import org.json.JSONObject

class SimulatedResult(val infoJson: JSONObject?) {

    /**
     * itemType is -1 when either the JSON or its item type is absent.
     */
    private val itemType: Int = infoJson?.getOrDefault(ResultKey.ITEM_TYPE, -1) ?: -1

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The whole JSON is serialised under result_info, and a null JSON gives an empty Bundle.
        infoJson?.run { bundle.putString("result_info", this.toString()) }
        return bundle
    }

    fun isPendingIntentInfo(): Boolean {
        return InfoType.TYPE_PENDING_INTENT == itemType
    }

    fun getPendingExtraBundle(): Bundle? {
        return infoJson?.let{ SimulatedBundle(it.getJSONObjectOrNull("bundle")).getBundle()}
    }

    fun getPendingIntent(hostContext: Context): PendingIntent? {
        // Check isPendingIntentInfo before calling this, because any other item type throws here.
        if (InfoType.TYPE_PENDING_INTENT != itemType) {
            throw UnExpectedInfoTypeParserException("Expected pending info, current type is $itemType")
        }
        return infoJson?.run{ SimulatedPendingIntent(this).getActivity(hostContext) }
    }
}
