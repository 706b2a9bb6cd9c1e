/*
 * Turns the bundle object in the info JSON into an Android Bundle through SimulatedBundle. It then
 * hands that Bundle to the info collector as extra info, on the main thread through executeOnMain.
 */
package com.taltato.xhost.cardparser.parser.extra

import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.IInfoCollector
import com.taltato.xhost.cardparser.parser.ISimulator
import com.taltato.xhost.cardparser.parser.param.SimulatedBundle
import org.json.JSONObject

class SimulatedExtra(val infoJson: JSONObject?) : ISimulator {
    override suspend fun simulate(
        content: View,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ) {
        val bundleObj = infoJson?.getJSONObjectOrNull("bundle")
        val bundle = SimulatedBundle(bundleObj).getBundle()
        // Nothing is posted when the JSON has no bundle object, because getBundle then returns
        // null.
        if (bundle != null) {
            executeOnMain { collector?.addExtraInfo(bundle) }
        }
    }
}
