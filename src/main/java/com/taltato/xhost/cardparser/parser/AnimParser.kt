/*
 * Applies a JSON list of animator descriptions to a view that was already built: each entry
 * becomes a single simulated animator or an animator set, runs simulate against the content and
 * host views, then starts at once. The method returns null, so it adds only motion.
 */
package com.taltato.xhost.cardparser.parser

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.exception.OutOfTypeParserException
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.anim.SimulatedAnimator
import com.taltato.xhost.cardparser.parser.anim.SimulatedAnimatorSet
import com.taltato.xservice.transform.key.AnimatorKey
import com.taltato.xservice.transform.type.InfoType
import org.json.JSONArray

class AnimParser(
    private val jsonArray: JSONArray?,
    val hasAnimation: Boolean
) : IParser {
    /**
     * Passed unchanged to every animator built below, so it must be set before parser runs.
     */
    var targetIds: Map<Int, Pair<Float, Float>>? = null

    override suspend fun parser(
        context: Context,
        content: View?,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ): View? {
        // Missing content or array means no animation and a null result.
        val curView = content ?: return null
        val jsonArray = jsonArray ?: return null
        for (i in 0 until jsonArray.length()) {
            // Entries that are not JSON objects are skipped.
            val animatorObj = jsonArray.getJSONObjectOrNull(i) ?: continue
            // A missing type key throws JSONException, and an unknown type aborts all remaining
            // entries.
            when (animatorObj.getInt(AnimatorKey.ITEM_TYPE)) {
                InfoType.TYPE_ANIMATOR -> {
                    SimulatedAnimator(animatorObj, hasAnimation, targetIds).apply {
                        simulate(curView, hostView, colorResources, handler, collector)
                    }.startAnim()
                }
                InfoType.TYPE_ANIMATOR_SET -> {
                    SimulatedAnimatorSet(animatorObj, hasAnimation, targetIds).apply {
                        simulate(curView, hostView, colorResources, handler, collector)
                    }.startAnim()
                }
                else -> throw OutOfTypeParserException("Unexpected animator info type.")
            }
        }
        return null
    }

}
