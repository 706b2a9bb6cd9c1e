/*
 * Turns a JSON array of view descriptions into Simulated* objects, picked by each entry's
 * view_type, and runs each one against the content view. While parsing it gathers the view pairs
 * those objects expose. parserTranslate later applies them by making the first view of each pair
 * opaque and moving it to the second view's x position. parser must therefore run before
 * parserTranslate, or there is nothing to apply.
 */
package com.taltato.xhost.cardparser.parser

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getOrNull
import com.taltato.xhost.cardparser.ext.getStringOrNull
import com.taltato.xhost.cardparser.ext.toJSONObject
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.view.SimulatedAnalogClock
import com.taltato.xhost.cardparser.parser.view.SimulatedCompoundButton
import com.taltato.xhost.cardparser.parser.view.SimulatedConstraintLayout
import com.taltato.xhost.cardparser.parser.view.SimulatedImageView
import com.taltato.xhost.cardparser.parser.view.SimulatedListView
import com.taltato.xhost.cardparser.parser.view.SimulatedLottieAnimationView
import com.taltato.xhost.cardparser.parser.view.SimulatedProgressBar
import com.taltato.xhost.cardparser.parser.view.SimulatedRecycleView
import com.taltato.xhost.cardparser.parser.view.SimulatedTextView
import com.taltato.xhost.cardparser.parser.view.SimulatedView
import com.taltato.xhost.cardparser.parser.view.SimulatedViewGroup
import com.taltato.xhost.cardparser.parser.view.SimulatedViewPager

import org.json.JSONArray

class ViewParser(private val jsonArray: JSONArray?, private val actionHandler: IActionHandler) :
    IParser {

    companion object {
        const val TAG = "ViewParser"
    }

    /**
     * Each pair holds the view to move and the view whose x it takes; parser fills the list and
     * parserTranslate empties it.
     */
    val translateTriple = ArrayList<Pair<View, View>>()

    override suspend fun parser(
        context: Context,
        content: View?,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?,
    ): View? {
        // Cleared before the null checks, so even a parse that returns early drops the pairs left
        // from an earlier call.
        translateTriple.clear()
        if (jsonArray == null) {
            return null
        }
        content ?: return null
        for (i in 0 until jsonArray.length()) {
            jsonArray.getOrNull(i)?.toJSONObject().apply {
                // Entries are handled in array order. Several view_type names share one class, and
                // a missing or unlisted view_type falls to SimulatedView in the else branch.
                when (this?.getStringOrNull("view_type")) {
                    "text_clock", "nt_text_clock", "aod_text_clock", "textview", -> {
                        SimulatedTextView(this)
                    }
                    "analog_clock", "aod_analog_clock", -> {
                        SimulatedAnalogClock(this)
                    }
                    "lottie_animation_view", -> {
                        SimulatedLottieAnimationView(this)
                    }
                    "view_group" -> {
                        SimulatedViewGroup(this)
                    }
                    "constraint_layout" -> {
                        SimulatedConstraintLayout(this)
                    }
                    "view" -> {
                        SimulatedView(this)
                    }
                    "listView" -> {
                        SimulatedListView(this, actionHandler)
                    }
                    "viewPager" -> {
                        SimulatedViewPager(this, actionHandler)
                    }
                    "compound_button" -> {
                        SimulatedCompoundButton(this)
                    }
                    "progress_bar" -> {
                        SimulatedProgressBar(this)
                    }
                    "image_view" -> {
                        SimulatedImageView(this)
                    }
                    "recyclerview" -> {
                        SimulatedRecycleView(this, actionHandler)
                    }
                    else -> {
                        SimulatedView(this)
                    }
                }.apply {
                    // Pairs are copied before simulate runs, so the outer list gets only what the
                    // object held at that point.
                    this@ViewParser.translateTriple.addAll(this.translateTriple)
                    simulate(
                        content = content,
                        hostView = hostView,
                        colorResources = colorResources,
                        handler = handler,
                        collector = collector
                    )
                }
            }

        }
        // All work happens through each object's simulate call, and the result is always null.
        return null
    }


    fun parserTranslate(content: View) {
        translateTriple.forEach {
            // Example: a pair whose second view sits at x = 120f leaves the first view fully
            // opaque at x = 120f.
            it.first.alpha = 1f
            it.first.x = it.second.x
        }
        // Emptied afterwards, so a second call without a new parse does nothing.
        translateTriple.clear()
    }
}
