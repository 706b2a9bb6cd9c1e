/*
 * Builds a JSON description of an animator set: its id, type, child animators, timing, one
 * playback command and the play order. Each setter writes one key into the inherited jsonInfo, so
 * calling a setter again replaces its earlier value. The play order comes either from id lists
 * (playTogether or playSequentially) or from a BuilderInfo chain started by play, which reaches
 * this set only when build is called.
 */
package com.taltato.cardtransform.info

import android.animation.TimeInterpolator
import com.taltato.cardtransform.key.AnimatorKey
import com.taltato.cardtransform.type.InfoType
import com.taltato.cardtransform.type.ValueType
import org.json.JSONArray
import org.json.JSONException

/**
 * animator set type info class
 */
class AnimatorSetInfo(animatorId: Int) : AbsJsonInfo() {

    /**
     * init stores this same array instance under "animators", so entries that setAnimators appends
     * later appear in jsonInfo without another put.
     */
    val animatorJsonArray = JSONArray()

    init {
        jsonInfo.put("id", animatorId)
            .put(AnimatorKey.ITEM_TYPE, InfoType.TYPE_ANIMATOR_SET)
            .put("animators", animatorJsonArray)
    }

    fun setDuration(duration: Long) {
        jsonInfo.put("setDuration", duration)
    }

    fun setInterpolator(interpolator: TimeInterpolator) {
        val interpolatorType = ValueType.TimeInterpolatorType.transform(interpolator)
        jsonInfo.put("setInterpolator", interpolatorType)
    }

    /**
     * Returns a new builder each time and stores nothing itself.
     */
    fun play(animatorInfo: AnimatorInfo): BuilderInfo {
        return BuilderInfo(animatorInfo)
    }

    @Throws(JSONException::class)
    fun cancel() {
        // All five control methods share the "setControl" key, so only the last one called is
        // kept: start then pause leaves "pause".
        jsonInfo.put("setControl", "cancel")
    }

    @Throws(JSONException::class)
    fun pause() {
        jsonInfo.put("setControl", "pause")
    }

    @Throws(JSONException::class)
    fun resume() {
        jsonInfo.put("setControl", "resume")
    }

    @Throws(JSONException::class)
    fun reverse() {
        jsonInfo.put("setControl", "reverse")
    }

    @Throws(JSONException::class)
    fun start() {
        jsonInfo.put("setControl", "start")
    }

    /**
     * start strategy
     */
    @Throws(JSONException::class)
    fun setStartStrategy(value: Int) {
        jsonInfo.put("startStrategy", value)
    }

    /**
     * Control whether the animation will be played once or not
     *
     * @param value true: play once
     */
    fun setPlayOnce(value: Boolean) {
        jsonInfo.put("playOnce", value)
    }

    fun setBuildInfo(builderInfo: BuilderInfo) {
        jsonInfo.put("builder_info", builderInfo)
    }

    /**
     * animators to play together
     */
    @Throws(JSONException::class)
    fun playTogether(vararg animators: AnimatorInfo) {
        val origin = animators.map {
            it.animatorId
        }
        // Only ids are kept, in argument order: animators with ids 3 and 5 give [3,5]. A second
        // call replaces the list.
        val target = JSONArray(origin)
        jsonInfo.put("playTogether", target)
    }

    /**
     * animators to play sequentially
     */
    @Throws(JSONException::class)
    fun playSequentially(vararg animators: AnimatorInfo) {
        val origin = animators.map {
            it.animatorId
        }
        val target = JSONArray(origin)
        jsonInfo.put("playSequentially", target)
    }

    /**
     * animators of this set
     */
    fun setAnimators(vararg animatorInfo: AnimatorInfo) {
        // Appends the info objects themselves rather than their ids. Repeated calls add to earlier
        // entries, and duplicates stay.
        animatorInfo.forEach {
            animatorJsonArray.put(it)
        }
    }

    /**
     * builder info
     */
    inner class BuilderInfo(nodeAnimator: AnimatorInfo) : AbsJsonArrayInfo() {

        /**
         * The "node" animator is always the first entry, and later entries follow in call order:
         * play(a).with(b).before(c) gives node a, with b, before c.
         */
        init {
            jsonArrayInfo.put(NodeInfo("node", nodeAnimator.animatorId))
        }

        fun with(animatorInfo: AnimatorInfo): BuilderInfo {
            save("with", animatorInfo.animatorId)
            return this
        }

        fun before(animatorInfo: AnimatorInfo): BuilderInfo {
            save("before", animatorInfo.animatorId)
            return this
        }

        fun after(animatorInfo: AnimatorInfo): BuilderInfo {
            save("after", animatorInfo.animatorId)
            return this
        }

        /**
         * Stores the delay itself, unlike the other steps, which store an animator id.
         */
        fun afterWithDelay(delay: Long): BuilderInfo {
            save("after_delay", delay)
            return this
        }

        /**
         * As an inner class, this writes the builder into the enclosing set and replaces any
         * earlier builder.
         */
        fun build() {
            setBuildInfo(this)
        }

        private fun save(key: String, id: Any) {
            jsonArrayInfo.put(NodeInfo(key, id))
        }

    }

    /**
     * node info
     */
    inner class NodeInfo(key: String, value: Any) : AbsJsonInfo() {
        init {
            jsonInfo.put(key, value)
        }
    }

}
