/*
 * Applies each JSON object in the array to an already inflated card view through SimulatedCustom,
 * passing along the shared action handler; it never builds a view of its own, so every path
 * returns null.
 */
package com.taltato.xhost.cardparser.parser

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.custom.SimulatedCustom
import org.json.JSONArray

class CustomParser(
    private val jsonArray: JSONArray?,
    private val actionResponsive: IActionHandler
): IParser {

    override suspend fun parser(context: Context, content: View?, hostView: ViewGroup,
                        colorResources: CardView.ColorResources?,
                        handler: XViewInteractionHandler?, collector: IInfoCollector?): View? {
        // Without an inflated view or a config array there is nothing to modify.
        content ?: return null
        jsonArray ?: return null

        for (i in 0 until jsonArray.length()) {
            // Entries for which no object is returned are skipped; the rest run in array order.
            jsonArray.getJSONObjectOrNull(i)?.let { customJson ->
                SimulatedCustom(customJson, actionResponsive).simulate(
                    content, hostView, colorResources, handler, collector
                )
            }
        }

        return null
    }
}
