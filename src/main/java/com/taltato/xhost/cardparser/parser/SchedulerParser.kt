/*
 * Hands the scheduler part of a card's JSON to a new SimulatedScheduler, which applies it to the
 * content view together with the host, colour resources, interaction handler and collector.
 */
package com.taltato.xhost.cardparser.parser

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.scheduler.SimulatedScheduler

import org.json.JSONObject

class SchedulerParser(
    val jsonObject: JSONObject?,
    val actionHandler: IActionHandler,
) : IParser {


    override suspend fun parser(
        context: Context,
        content: View?,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ): View? {
        // With no content view nothing runs; either way null is returned, so callers never get a
        // view from this parser.
        content?.let {
            val simulatedScheduler =
                SimulatedScheduler(jsonObject, actionHandler)
            simulatedScheduler.simulate(
                it,
                hostView = hostView,
                colorResources = colorResources,
                handler = handler,
                collector = collector
            )
        }
        return null
    }

}
