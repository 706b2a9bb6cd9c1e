/*
 * Hands the whole JSON object, which may be null, to SimulatedExtra to modify the inflated view in
 * place, and always returns null.
 */
package com.taltato.xhost.cardparser.parser

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.extra.SimulatedExtra
import org.json.JSONObject

class ExtraParser (val jsonObject: JSONObject?) : IParser {

    override suspend fun parser(context: Context, content: View?, hostView: ViewGroup,
                        colorResources: CardView.ColorResources?,
                        handler: XViewInteractionHandler?, collector: IInfoCollector?): View? {
        // Nothing is done when no view was inflated.
        content ?: return null

        SimulatedExtra(jsonObject).simulate(content, hostView, colorResources, handler, collector)

        return null
    }
}
