/*
 * Applies a JSON description to a RecyclerView found inside an inflated content view. simulate
 * walks each key of infoJson. The "setAdapter" key turns its array entries into SimulatedItemView
 * items, then either hands them to an existing SimulatedRecyclerAdapter or installs a new one.
 * Every other key goes through performApply, where "setLayoutManager" builds a linear or grid
 * layout manager, applies the object's keys to it and sets it, and any other key is passed to the
 * parent class.
 */
package com.taltato.xhost.cardparser.parser.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getJSONArrayOrNull
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.ext.getOrNull
import com.taltato.xhost.cardparser.ext.toJSONObject
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.IActionHandler
import com.taltato.xhost.cardparser.parser.IInfoCollector
import com.taltato.xservice.transform.key.ParamKey
import com.taltato.xservice.transform.type.InfoType

import org.json.JSONObject

class SimulatedRecycleView(infoJson: JSONObject, private val actionHandler: IActionHandler) : SimulatedViewGroup(infoJson) {
    companion object {
        const val TAG = "SimulatedRecycleView"
    }

    override suspend fun simulate(
        content: View,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ) {
        // A viewId of -1 leaves the content untouched, as does a view that cannot be found.
        if (viewId == -1) {
            return
        }
        val targetView = content.findViewById<View>(viewId) ?: return
        infoJson!!.keys().forEach { key ->
            when (key) {
                "setAdapter" -> {
                    val list = infoJson?.getJSONArrayOrNull(key)
                    // The key is skipped when no array is read or the target is not a
                    // RecyclerView.
                    if (targetView is RecyclerView && list != null) {
                        val adapter = targetView.adapter
                        val mapData = mutableListOf<SimulatedItemView?>()
                        for (i in 0 until list.length()) {
                            val item = list.getOrNull(i)
                            mapData.add(
                                when (item) {
                                    is JSONObject -> {
                                        SimulatedItemView(item, actionHandler)
                                    }

                                    is String -> {
                                        SimulatedItemView(JSONObject(item), actionHandler)
                                    }

                                    else -> {
                                        null
                                    }
                                }
                            )
                        }

                        val itemData = mapData.filterNotNull()
                        // Reusing the existing adapter keeps its type offset, so holders built for
                        // the old items are not reused.
                        if (adapter is SimulatedRecyclerAdapter) {
                            adapter.updateItemData(itemData)
                        } else {
                            // Building a new adapter needs handler and collector to be non-null,
                            // because the !! throws otherwise.
                            targetView.setAdapter(SimulatedRecyclerAdapter(content.context, itemData, hostView, colorResources, handler!!, collector!!))
                        }
                    }
                }

                else -> {
                    val o = infoJson!!.get(key)
                    performApply(targetView, key, o)
                }
            }
        }
    }

    override suspend fun performApply(target: View, key: String, value: Any) {
        if (key == "setLayoutManager") {
            setLayoutManager(target, key, value);
        } else {
            super.performApply(target, key, value)
        }
    }

    private suspend fun setLayoutManager(target: View, key: String, value: Any) {
        val o = value.toJSONObject() ?: return
        // When ITEM_TYPE is absent the type defaults to -1; a non-numeric value fails the Number
        // cast.
        val type = o.getOrDefault(ParamKey.ITEM_TYPE, -1) as Number
        val layout = when (type.toInt()) {
            InfoType.TYPE_LINEAR_LAYOUT_MANAGER -> {
                LinearLayoutManager(target.context)
            }

            InfoType.TYPE_GRID_LAYOUT_MANAGER -> {
                // The grid starts with one span; the keys applied below can change the manager
                // afterwards.
                GridLayoutManager(target.context, 1)
            }

            else -> {
                null
            }
        }
        layout?.apply {
            // Every key in the object, including the type key itself, is passed to invoke.
            o.keys().forEach { key ->
                val o = o.get(key)
                invoke(layout, key, o)
            }
        }

        if (target is RecyclerView) {
            // An unrecognised type leaves layout null, so any existing layout manager is cleared.
            target.setLayoutManager(layout)
        }
    }
}
