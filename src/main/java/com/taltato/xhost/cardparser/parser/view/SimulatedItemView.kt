/*
 * Turns one JSON item description into a bound Android view. The layout resource comes from
 * "layout_id", and inflateView inflates it without attaching it to the parent. bindInfo then hands
 * the new view to four parsers in a fixed order. Each parser is built from its own array in
 * infoJson ("view_info", "action_info", "anim_info", "custom_info") and gets the same context,
 * parent, colors, interaction handler and collector. The shared actionHandler goes to the view,
 * action and custom parsers, while the anim parser receives a literal true in its place.
 */
package com.taltato.xhost.cardparser.parser.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getJSONArrayOrNull
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.ActionParser
import com.taltato.xhost.cardparser.parser.AnimParser
import com.taltato.xhost.cardparser.parser.CustomParser
import com.taltato.xhost.cardparser.parser.IActionHandler
import com.taltato.xhost.cardparser.parser.IInfoCollector
import com.taltato.xhost.cardparser.parser.ViewParser
import org.json.JSONObject

internal class SimulatedItemView(
    private val infoJson: JSONObject,
    private val actionHandler: IActionHandler,
) {
    /**
     * Falls back to -1 when "layout_id" is missing; SimulatedAdapter groups items into view types
     * by this value, so items sharing a layout share a type.
     */
    var layoutId: Int = infoJson.getOrDefault("layout_id", -1)
    suspend fun inflateView(
        context: Context,
        rootParent: ViewGroup,
        colorRes: CardView.ColorResources?,
        handler: XViewInteractionHandler,
        animPlayController: IInfoCollector,
    ): View {
        // Cloning the parent's inflater into context keeps that inflater's settings while the
        // layout and its attributes are resolved against the supplied context.
        val inflater = LayoutInflater.from(rootParent.context).cloneInContext(context)
        // attachToRoot is false, so rootParent only supplies layout params and the caller, such as
        // an adapter's getView, adds the returned view.
        val itemView = inflater.inflate(layoutId, rootParent, false)
        bindInfo(context, itemView, rootParent, colorRes, handler, animPlayController)
        return itemView
    }

    private suspend fun bindInfo(
        context: Context,
        itemView: View,
        rootParent: ViewGroup,
        colorRes: CardView.ColorResources?,
        handler: XViewInteractionHandler,
        animPlayController: IInfoCollector,
    ) {
        // Each suspend call finishes before the next one starts, so every later parser works on
        // the item as the earlier ones left it.
        parseViewInfo(context, itemView, rootParent, colorRes, handler, animPlayController)
        parseActionInfo(context, itemView, rootParent, colorRes, handler, animPlayController)
        parseAnimInfo(context, itemView, rootParent, colorRes, handler, animPlayController)
        parseCustomInfo(context, itemView, rootParent, colorRes, handler, animPlayController)
    }

    private suspend fun parseViewInfo(
        context: Context,
        itemView: View,
        rootParent: ViewGroup,
        colorRes: CardView.ColorResources?,
        handler: XViewInteractionHandler,
        animPlayController: IInfoCollector,
    ) {
         // A missing key yields a null array, which is passed through as is; a new parser is
         // created on every inflation.
         ViewParser(
            infoJson.getJSONArrayOrNull("view_info"),
            actionHandler
        ).parser(context, itemView, rootParent, colorRes, handler, animPlayController)
    }

    private suspend fun parseActionInfo(
        context: Context,
        itemView: View,
        rootParent: ViewGroup,
        colorRes: CardView.ColorResources?,
        handler: XViewInteractionHandler,
        animPlayController: IInfoCollector,
    ) {
        ActionParser(
                infoJson.getJSONArrayOrNull("action_info"),
                actionHandler
        ).parser(context, itemView, rootParent, colorRes, handler, animPlayController)
    }

    private suspend fun parseAnimInfo(
        context: Context,
        itemView: View,
        rootParent: ViewGroup,
        colorRes: CardView.ColorResources?,
        handler: XViewInteractionHandler,
        animPlayController: IInfoCollector,
    ) {
        AnimParser(
            infoJson.getJSONArrayOrNull("anim_info"),
            true
        ).parser(context, itemView, rootParent, colorRes, handler, animPlayController)
    }

    private suspend fun parseCustomInfo(
        context: Context,
        itemView: View,
        rootParent: ViewGroup,
        colorRes: CardView.ColorResources?,
        handler: XViewInteractionHandler,
        animPlayController: IInfoCollector,
    ) {
       CustomParser(
                infoJson.getJSONArrayOrNull("custom_info"),
                actionHandler
        ).parser(context, itemView, rootParent, colorRes, handler, animPlayController)
    }
}
