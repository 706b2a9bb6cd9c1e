/*
 * Reads a JSON array of action descriptions and, for each object entry, runs a SimulatedListener's
 * simulate step on the parsed content view, passing the action handler along; the view itself
 * comes back unchanged.
 */
package com.taltato.xhost.cardparser.parser

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.action.SimulatedListener
import org.json.JSONArray

/**
 * 解析卡片交互回调信息
 */
class ActionParser(private val jsonArray: JSONArray?, private val actionHandler: IActionHandler) : IParser {

    private val TAG = "ActionParser"

    override suspend fun parser(
        context: Context,
        content: View?,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ): View? {
        // With no action array or no content view there is nothing to process, so the input view
        // is passed through as is.
        if (jsonArray == null || content == null) return content
        Log.i(TAG, "Action Parse Array = $jsonArray")
        for (position in 0 until jsonArray.length()) {
            // Null entries are skipped; the rest are handled in array order.
            jsonArray.getJSONObjectOrNull(position)?.let {
                SimulatedListener(it, actionHandler).simulate(content, hostView, colorResources, handler, collector)
            }
        }
        return content
    }
}
