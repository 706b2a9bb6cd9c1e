/*
 * Applies a JSON description of a pager onto a real view found by id inside the inflated content.
 * Each key of the info JSON is handled in turn: "adapter_data" becomes a list of SimulatedItemView
 * objects that is fed to a SimulatedRecyclerAdapter on a ViewPager2, and any other key goes
 * through performApply. performApply handles "setCurrentItem" here and passes every other key to
 * the parent group.
 */
package com.taltato.xhost.cardparser.parser.view

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getJSONArrayOrNull
import com.taltato.xhost.cardparser.ext.getOrNull
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.IActionHandler
import com.taltato.xhost.cardparser.parser.IInfoCollector
import org.json.JSONObject

class SimulatedViewPager(infoJson: JSONObject, private val actionHandler: IActionHandler) :
    SimulatedViewGroup(infoJson) {

    companion object {
        const val TAG = "SimulatedViewPager"
    }

    override suspend fun simulate(
        content: View,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ) {
        // If there is no id, or no matching view in the content, nothing is applied and the method
        // returns quietly.
        if (View.NO_ID == getViewId()) return
        val realView = content.findViewById<View>(getViewId()) ?: return
        // Only "adapter_data" is handled inline; every other key, including "setCurrentItem", is
        // routed through performApply with its raw JSON value.
        getInfoJson()!!.keys().forEach { key ->
            if (key == "adapter_data") {
                val adapterData = getInfoJson()!!.getJSONArrayOrNull(key)
                // The adapter data is used only when the target really is a ViewPager2 and the key
                // holds an array; otherwise the key is skipped.
                if (realView is ViewPager2 && adapterData != null) {
                    val adapter = realView.adapter
                    // An entry can be a nested JSON object or JSON text. Any other entry is mapped
                    // to null and removed, so [{..}, "{..}", 5] yields two items. JSON text that
                    // does not parse makes the JSONObject constructor throw.
                    val itemViews =
                        (0 until adapterData.length()).map { (adapterData.getOrNull(it)) }.map {
                            return@map when (it) {
                                is JSONObject -> {
                                    SimulatedItemView(
                                        it, actionHandler
                                    )
                                }

                                is String -> {
                                    SimulatedItemView(JSONObject(it), actionHandler)
                                }

                                else -> null
                            }
                        }.filterNotNull()
                    // Reuse the existing adapter when possible instead of replacing it
                    if (adapter is SimulatedRecyclerAdapter) {
                        adapter.updateItemData(itemViews)
                    } else {
                        // A new adapter is built only when the pager has none of this type. It
                        // needs both handler and collector, and the !! throws if either is null.
                        realView.adapter = SimulatedRecyclerAdapter(
                            content.context,
                            itemViews,
                            hostView,
                            colorResources,
                            handler!!,
                            collector!!
                        )
                        // The offscreen page limit is set only when a new adapter is installed.
                        realView.offscreenPageLimit = 2
                    }
                }
            } else {
                performApply(realView, key, getInfoJson()!!.get(key))
            }
        }
    }

    override suspend fun performApply(target: View, key: String, value: Any) {
        when (key) {
            "setCurrentItem" -> setCurrentItem(target, key, value)
            else -> super.performApply(target, key, value)
        }
    }

    private suspend fun setCurrentItem(target: View, key: String, value: Any?) {
        // Only an Int moves the pager, so "2" or 2.0 are ignored; false makes it jump without a
        // smooth scroll.
        if (value !is Int) return
        if (target is ViewPager2) {
            target.setCurrentItem(value, false)
        }
    }
}
