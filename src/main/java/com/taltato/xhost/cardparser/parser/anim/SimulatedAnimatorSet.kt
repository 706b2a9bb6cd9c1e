/*
 * Builds an Android AnimatorSet from a JSON description and exposes it as a playable animator.
 * simulate builds the set from the content view, then hands this object to the collector on the
 * main thread. Building runs in a fixed order. First, each entry under "animators" becomes an
 * ObjectAnimator stored by its id. Then playTogether, playSequentially and builder_info look those
 * animators up by id, and interpolator and duration are set last. The map must therefore be filled
 * before any grouping step runs. The control methods forward straight to the one shared
 * AnimatorSet.
 */
package com.taltato.xhost.cardparser.parser.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getJSONArrayOrNull
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.ext.getOrNull
import com.taltato.xhost.cardparser.ext.toInt
import com.taltato.xhost.cardparser.ext.toLong
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.IAnimator
import com.taltato.xhost.cardparser.parser.IInfoCollector
import com.taltato.xhost.cardparser.parser.ISimulator
import com.taltato.xservice.transform.type.ValueType
import org.json.JSONArray
import org.json.JSONObject

class SimulatedAnimatorSet(
    val infoJson: JSONObject?,
    val hasAnimation: Boolean,
    val targetIds: Map<Int, Pair<Float, Float>>
) : ISimulator, IAnimator {
    companion object {
        const val TAG = "SimulatedAnimatorSet"

        const val DEFAULT_ANIM_DURATION = 2000L
    }

    /**
     * Maps each SimulatedAnimator's animatorId to its built ObjectAnimator; a later entry with the
     * same id replaces the earlier one.
     */
    private val animatorMapper = mutableMapOf<Int, ObjectAnimator>()

    private val animatorSet: AnimatorSet = AnimatorSet()

    override suspend fun simulate(
        content: View,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ) {
        // The set is fully built before it is registered, so the collector never sees a
        // half-configured set.
        buildAnimatorSet(content)
        executeOnMain { collector?.addAnimator(this) }
    }

    private fun buildAnimatorSet(contentView: View) {
        parseAnimators(contentView)
        parsePlayTogether(contentView)
        parsePlaySequentially(contentView)
        parseAnimBuilder(contentView)
        parseAnimConfig(contentView)
        // This runs after parseAnimConfig, so it overrides any "setDuration" value;
        // AnimatorSet.setDuration applies the 0 to every child animator.
        if (!hasAnimation) {
            animatorSet.duration = 0
        }
        Log.i(TAG, "buildAnimatorSet: animatorSet.duration ${animatorSet.duration}")
    }

    private fun parseAnimators(contentView: View) {
        infoJson?.getJSONArrayOrNull("animators")?.let { animators ->
            for (i in 0 until animators.length()) {
                // Entries that are not JSON objects are skipped, and animators whose buildAnimator
                // returns null are never stored, so later references to their ids resolve to
                // nothing.
                val animator = animators.getJSONObjectOrNull(i)?.let {
                    SimulatedAnimator(it, hasAnimation, targetIds)
                }
                val objectAnimator = animator?.buildAnimator(contentView)
                if (objectAnimator != null) {
                    animatorMapper[animator.animatorId] = objectAnimator
                }
            }
        }
        Log.d(TAG, "Animators parsed, available object animators size =${animatorMapper.size}")
    }

    private fun parsePlayTogether(contentView: View) {
        infoJson?.getJSONArrayOrNull("playTogether")?.let { animators ->
            val objectAnimators = (0 until animators.length()).map {
                // Only Int references are kept; other types and ids missing from the map become
                // null and are dropped by filterNotNull. For example, [1, "2", 9] with ids 1 and 2
                // mapped plays only animator 1.
                val animatorRef = animators.getOrNull(it) as? Int
                animatorRef?.let { i -> animatorMapper[i] }
            }
            objectAnimators.filterNotNull().let {
                animatorSet.playTogether(it)
            }
        }
    }

    private fun parsePlaySequentially(contentView: View) {
        infoJson?.getJSONArrayOrNull("playSequentially")?.let { animators ->
            val objectAnimators = (0 until animators.length()).map {
                // References resolve the same way as in parsePlayTogether, and the surviving
                // animators play one after another in array order.
                val animatorRef = animators.getOrNull(it) as? Int
                animatorRef?.let { i -> animatorMapper[i] }
            }
            objectAnimators.filterNotNull().let {
                animatorSet.playSequentially(it)
            }
        }
    }

    private fun parseAnimBuilder(contentView: View) {
        infoJson?.getJSONArrayOrNull("builder_info")?.let { builder ->
            val simulatedBuilder = SimulatedBuilder(builder)
            simulatedBuilder.buildAnimBuilder()
        }
    }

    private fun parseAnimConfig(contentView: View) {
        // A missing "setInterpolator" falls back to LinearInterpolator rather than the AnimatorSet
        // default.
        val interpolatorType = infoJson?.getOrNull("setInterpolator")?.toInt()
        val interpolator = if (interpolatorType == null) {
            LinearInterpolator()
        } else {
            ValueType.TimeInterpolatorType.parser(interpolatorType)
        }
        animatorSet.interpolator = interpolator

        // A missing "setDuration" gives 2000 ms; AnimatorSet.setDuration pushes this value onto
        // every child, replacing per-animator durations.
        val duration = infoJson?.getOrNull("setDuration")?.toLong() ?: DEFAULT_ANIM_DURATION
        animatorSet.duration = duration

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
    }

    /**
     * Switches to the main thread before starting; start, end, cancel, pause and resume instead
     * act on whichever thread calls them.
     */
    suspend fun startAnim() {
        executeOnMain {
            animatorSet.start()
        }
    }

    override fun start() {
        animatorSet.start()
    }

    override fun end() {
        animatorSet.end()
    }

    override fun cancel() {
        animatorSet.cancel()
    }

    override fun pause() {
        animatorSet.pause()
    }

    override fun resume() {
        animatorSet.resume()
    }

    /**
     * 根据 builder_info 构建 AnimatorSet.Builder 的播放顺序
     */
    inner class SimulatedBuilder(private val buildJson: JSONArray) {
        /**
         * Each entry is a single-key object. "node" starts a new Builder through play, and the
         * following "with", "before", "after" and "after_delay" entries attach to that node until
         * the next "node". Entries before the first "node" do nothing because builder is still
         * null. Example: [{"node":1},{"with":2},{"before":3}] plays 2 alongside 1, and 3 starts
         * once 1 ends.
         */
        fun buildAnimBuilder() {
            var builder: AnimatorSet.Builder? = null
            for (i in 0 until buildJson.length()) {
                buildJson.getJSONObjectOrNull(i)?.let { obj ->
                    val key = obj.keys().next()
                    key?.let {
                        when (it) {
                            "node" -> {
                                builder =
                                    animatorSet.play(animatorMapper[obj.getInt(key)])
                            }

                            "with" -> {
                                builder?.with(animatorMapper[obj.getInt(key)])
                            }

                            "before" -> {
                                builder?.before(
                                    animatorMapper[obj.getInt(key)]
                                )
                            }

                            "after" -> {
                                builder?.after(
                                    animatorMapper[obj.getInt(key)]
                                )
                            }

                            "after_delay" -> {
                                // Builder.after(long) delays the current node by this many
                                // milliseconds from the start of the set.
                                val delay = obj.get(key).toLong()
                                builder?.after(delay)
                            }
                        }
                    }
                }
            }
        }
    }
}
