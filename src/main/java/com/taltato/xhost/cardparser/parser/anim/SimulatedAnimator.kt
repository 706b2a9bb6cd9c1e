/*
 * Builds an ObjectAnimator for one view from a JSON description and exposes it through the
 * IAnimator playback controls. simulate builds the animator from the content view, then registers
 * this object with the info collector through executeOnMain. start, pause, end, cancel and resume
 * act on whatever animator the last successful build stored, and do nothing while it is null.
 * buildAnimator picks the factory from the method key, then applies the optional timing keys, and
 * finally forces a zero duration when hasAnimator is false.
 */
package com.taltato.xhost.cardparser.parser.anim

import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.exception.OutOfTypeParserException
import com.taltato.xhost.cardparser.ext.toFloat
import com.taltato.xhost.cardparser.ext.toLong
import com.taltato.xhost.cardparser.ext.toInt
import com.taltato.xhost.cardparser.ext.toFloatArray
import com.taltato.xhost.cardparser.ext.toIntArray
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.ext.getStringOrNull
import com.taltato.xhost.cardparser.ext.getJSONArrayOrNull
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.IAnimator
import com.taltato.xhost.cardparser.parser.IInfoCollector
import com.taltato.xhost.cardparser.parser.ISimulator
import com.taltato.xservice.transform.key.AnimatorKey
import com.taltato.xservice.transform.type.ValueType

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Simulate an animator by info in json.
 * */
class SimulatedAnimator(
    val infoJson: JSONObject?,
    val hasAnimator: Boolean,
    val targetIds: Map<Int, Pair<Float, Float>>?
) : ISimulator, IAnimator {

    @Volatile
    var objectAnimator: ObjectAnimator? = null
        private set

    val viewId: Int = infoJson?.getOrDefault(AnimatorKey.VIEW_ID, UNKNOWN_VIEW_ID) ?: UNKNOWN_VIEW_ID
    /**
     * Read only by the ofTargetViewX and ofTargetViewY branches, where the view it names supplies
     * the end position.
     */
    val targetViewId: Int = infoJson?.getOrDefault("targetViewId", UNKNOWN_VIEW_ID) ?: UNKNOWN_VIEW_ID

    val animatorId: Int = infoJson?.getOrDefault("id", UNKNOWN_ID) ?: UNKNOWN_ID
    val methodName: String? = infoJson?.getStringOrNull("method")
    val valuesJson: JSONArray? = infoJson?.getJSONArrayOrNull("values")
    val propertyName: String? = infoJson?.getStringOrNull("propertyName")

    @Throws(JSONException::class)
    override suspend fun simulate(
        content: View,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ) {
        buildAnimator(content)
        executeOnMain {
            collector?.addAnimator(this@SimulatedAnimator)
        }
    }

    suspend fun startAnim() {
        executeOnMain { objectAnimator?.start() }
    }

    @Throws(JSONException::class)
    fun buildAnimator(contentView: View): ObjectAnimator? {
        // Early exits return the previously built animator, or null on the first call, without
        // replacing it.
        if (UNKNOWN_VIEW_ID == viewId) return objectAnimator

        val target = contentView.findViewById<View>(viewId) ?: return objectAnimator
        if (null == methodName || null == propertyName) {
            Log.e(TAG, "Can not found animator args info.")
            return objectAnimator
        }

        // The value-based branches return null from buildAnimator when the values array is
        // missing, leaving objectAnimator unchanged; an unrecognised method throws instead.
        objectAnimator = when (methodName) {
            "ofFloat" -> ObjectAnimator.ofFloat(
                target, propertyName,
                *(valuesJson?.toFloatArray() ?: return null)
            )
            "ofInt" -> ObjectAnimator.ofInt(
                target, propertyName,
                *(valuesJson?.toIntArray() ?: return null)
            )
            "ofArgb" -> ObjectAnimator.ofArgb(
                target, propertyName,
                *(valuesJson?.toIntArray() ?: return null)
            )

            "ofTargetViewX" -> {
                if (UNKNOWN_VIEW_ID != targetViewId && targetIds != null) {
                    // Start and end are the first elements of the pairs keyed by viewId and
                    // targetViewId. For example, targetIds {5 to (10f, 0f), 7 to (200f, 0f)} with
                    // viewId 5 and targetViewId 7 animates the property from 10f to 200f.
                    val startX = targetIds?.get(viewId)?.first
                    val endX = targetIds?.get(targetViewId)?.first
                    Log.i(
                        TAG,
                        "OF_TARGET_VIEW_X: target$target viewId:$viewId,targetViewId:$targetViewId, startX:$startX,endX:$endX ,$targetIds"
                    )
                    if (startX != null && endX != null) {
                        // The target is made fully opaque before the animator is created.
                        target?.alpha = 1f

                        Log.i(TAG, "OF_TARGET_VIEW_X: startX  ${startX} endX ${endX}")
                        ObjectAnimator.ofFloat(target, propertyName, startX, endX)
                    } else {
                        null
                    }
                } else  null
            }
            "ofTargetViewY" -> {
                if (UNKNOWN_VIEW_ID != targetViewId) {
                    // If the target view is not found, endY falls back to the animated view's own
                    // y, so the animator runs from y back to that same y.
                    val endY = contentView?.findViewById<View>(targetViewId)?.y ?: target?.let { it.y }

                    var anim = ObjectAnimator.ofFloat(target, propertyName, target?.y!!, endY!!)
                    anim
                } else {

                    null
                }
            }
            else -> {
                throw OutOfTypeParserException("Can not parse the animator method type. Method = $methodName")
            }
        }

        // Timing keys are applied in the JSON's key iteration order to the animator just built;
        // any other key is ignored.
        infoJson?.keys()?.let {
            while (it.hasNext()) {
                val key = it.next()
                val value = infoJson.get(key)
                when (key) {
                    "setDuration" -> setDuration(value)
                    "setStartDelay" -> setStartDelay(value)
                    "setRepeatCount" -> setRepeatCount(value)
                    "setRepeatMode" -> setRepeatMode(value)
                    "setCurrentFraction" -> setCurrentFraction(value)
                    "setCurrentPlayTime" -> setCurrentPlayTime(value)
                    "setInterpolator" -> setInterpolator(value)
                    else -> { }
                }
            }
        }

        // Runs after the key loop, so it overrides any setDuration from the JSON. With setDuration
        // 300 and hasAnimator false, the duration ends at 0.
        if (!hasAnimator) {
            setDuration(0)
        }

        return objectAnimator
    }

    private fun setInterpolator(value: Any) {
        // The value must be an Int, otherwise the cast throws ClassCastException.
        val interpolator = ValueType.TimeInterpolatorType.parser(value as Int)
        objectAnimator?.setInterpolator(interpolator) ?: return
    }

    private fun setCurrentFraction(value: Any) {
        val fraction = value.toFloat()
        objectAnimator?.setCurrentFraction(fraction)
    }

    private fun setCurrentPlayTime(value: Any) {
        val playTime = value.toLong()
        objectAnimator?.setCurrentPlayTime(playTime) ?: return
    }

    private fun setRepeatMode(value: Any) {
        val repeatMode = value.toInt()
        objectAnimator?.setRepeatMode(repeatMode) ?: return
    }

    private fun setStartDelay(value: Any) {
        val duration = value.toLong()
        objectAnimator?.setStartDelay(duration) ?: return
    }

    private fun setRepeatCount(value: Any) {
        val repeatCount = value.toInt()
        objectAnimator?.setRepeatCount(repeatCount) ?: return
    }

    private fun setDuration(value: Any) {
        val duration = value.toLong()
        objectAnimator?.setDuration(duration)
    }

    override fun start() {
        objectAnimator?.start()
    }

    override fun pause() {
        objectAnimator?.pause()
    }

    override fun end() {
        objectAnimator?.end()
    }

    override fun cancel() {
        objectAnimator?.cancel()
    }

    override fun resume() {
        objectAnimator?.resume()
    }

    companion object {
        const val TAG = "SimulatedAnimator"
        const val UNKNOWN_ID = -1
        const val UNKNOWN_VIEW_ID = -1
    }
}
