/*
 * Wires interaction listeners onto one view inside rendered content, driven by a JSON description.
 * The view is found by the id in infoJson, then each key of infoJson is checked against a fixed
 * set of action names. Each match installs a listener that forwards the event, that key's
 * SimulatedResult and the interaction handler to the IActionHandler. Nothing is dispatched at
 * simulate time; the handler is only used later, when the user interacts.
 */
package com.taltato.xhost.cardparser.parser.action

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.CompoundButton

import androidx.viewpager2.widget.ViewPager2

import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.IActionHandler
import com.taltato.xhost.cardparser.parser.IInfoCollector
import com.taltato.xhost.cardparser.parser.ISimulator
import com.taltato.xhost.cardparser.parser.param.SimulatedResult
import com.taltato.xservice.transform.key.ViewKey

import org.json.JSONObject

class SimulatedListener(private val infoJson: JSONObject, private val actionHandler: IActionHandler) :
    ISimulator {

    /**
     * Falls back to -1 when the view-id key is absent, which makes simulate return immediately.
     */
    var viewId: Int = infoJson.getOrDefault(ViewKey.VIEW_ID, -1)

    override suspend fun simulate(
        content: View,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        animPlayController: IInfoCollector?
    ) {
        if (-1 == viewId) return

        val target = content.findViewById<View>(viewId) ?: return
        // Every top-level key, including the view-id key itself, is tried as an action name; keys
        // matching no branch below have no effect.
        val actionNames = infoJson.keys()
        while (actionNames.hasNext()) {
            val actionName = actionNames.next()
            // Built before the action is matched and captured by the listener closure, so each
            // listener keeps the result parsed for its own key.
            val simulatedResult = SimulatedResult(infoJson.getJSONObjectOrNull(actionName))
            when (actionName) {
                "on_list_item_click" -> {
                    // A type mismatch skips only this key; the remaining actions are still
                    // processed.
                    if (target !is AbsListView) continue
                    // The handler passed to simulate must be non-null when the event fires,
                    // otherwise the forced unwrap throws.
                    target.setOnItemClickListener { _, _, position, _ ->
                        actionHandler.onActionItemClick(target, position, simulatedResult, handler!!)
                    }
                }
                "on_long_click" -> {
                    target.setOnLongClickListener {
                        // The Boolean returned by onActionLongClick becomes the long-click
                        // consumed flag.
                        actionHandler.onActionLongClick(target, simulatedResult, handler!!)
                    }
                }
                "on_click" -> {
                    target.setOnClickListener {
                        actionHandler.onActionClick(target, simulatedResult, handler!!)
                    }
                }
                "on_list_item_long_click" -> {
                    if (target !is AbsListView) continue
                    target.setOnItemLongClickListener { _, _, position, _ ->
                        actionHandler.onActionItemLongClick(target, position, simulatedResult, handler!!)
                    }
                }
                "on_checked_changed" -> {
                    if (target !is CompoundButton) continue
                    target.setOnCheckedChangeListener { _, isChecked ->
                        actionHandler.onActionCheckChanged(target, isChecked, simulatedResult, handler!!)
                    }
                }
                "registerOnPageChangeCallback" -> {
                    if (target !is ViewPager2) continue
                    // The other branches set a listener and replace any earlier one, but this adds
                    // a callback, so calling simulate twice on the same pager reports each page
                    // selection twice.
                    target.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            actionHandler.onActionPageSelected(target, position, simulatedResult)
                        }
                    })
                }
            }
        }
    }

    companion object {
        const val TAG = "SimulatedListener"
    }
}
