/*
 * Builds a JSON description of an animator set. The constructor tags it with the animator-set type
 * and an animators array. Setters record the duration, the interpolator and the play orders under
 * fixed keys, and they refer to animators by their animatorId. A chained order starts with play(),
 * which returns a BuilderInfo whose array begins with a node entry. Its with, before, after and
 * afterWithDelay calls each append one single-key entry, and build() stores the builder on the
 * outer object under builder_info.
 */
package com.taltato.xview.cardtransform.info

import android.animation.TimeInterpolator
import com.taltato.xservice.transform.key.AnimatorKey
import com.taltato.xservice.transform.type.InfoType
import com.taltato.xservice.transform.type.ValueType
import org.json.JSONArray

class AnimatorSetInfo : AbsJsonInfo() {

    val animatorJsonArray = JSONArray()

    init {
        jsonInfo.put(AnimatorKey.ITEM_TYPE, InfoType.TYPE_ANIMATOR_SET)
        jsonInfo.put("animators", animatorJsonArray)
    }

    fun setDuration(duration: Long) {
        jsonInfo.put("setDuration", duration)
    }

    fun setInterpolator(interpolator: TimeInterpolator) {
        val jsonObject = ValueType.TimeInterpolatorType.transform(interpolator)
        jsonInfo.put("setInterpolator", jsonObject)
    }

    /**
     * Records nothing by itself. The chain is stored only when build() is called on the returned
     * builder.
     */
    fun play(animatorInfo: AnimatorInfo): BuilderInfo = BuilderInfo(animatorInfo)

    fun setBuildInfo(builderInfo: BuilderInfo) {
        jsonInfo.put("builder_info", builderInfo)
    }

    fun playTogether(vararg animators: AnimatorInfo) {
        val jsonArray = JSONArray(animators.map { it.animatorId })
        jsonInfo.put("playTogether", jsonArray)
    }

    fun playSequentially(vararg animators: AnimatorInfo) {
        val jsonArray = JSONArray(animators.map { it.animatorId })
        jsonInfo.put("playSequentially", jsonArray)
    }

    fun setAnimators(vararg animatorInfo: AnimatorInfo) {
        // Unlike playTogether, this appends the AnimatorInfo objects themselves rather than their
        // ids, and repeated calls keep adding to the same array.
        animatorInfo.forEach { animatorJsonArray.put(it) }
    }

    inner class NodeInfo(key: String, value: Any) : AbsJsonInfo() {
        init {
            jsonInfo.put(key, value)
        }
    }

    inner class BuilderInfo(nodeAnimator: AnimatorInfo) : AbsJsonArrayInfo() {
        init {
            val nodeInfo = NodeInfo("node", nodeAnimator.animatorId)
            jsonArrayInfo.put(nodeInfo)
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

        fun afterWithDelay(delay: Long): BuilderInfo {
            // Unlike the other steps, this stores a delay instead of an animator id; for example,
            // afterWithDelay(200) appends an entry whose after_delay is 200.
            save("after_delay", delay)
            return this
        }

        /**
         * Without this call the builder and all its entries stay off the outer JSON.
         */
        fun build() {
            setBuildInfo(this)
        }

        private fun save(key: String, id: Any) {
            val nodeObj = NodeInfo(key, id)
            jsonArrayInfo.put(nodeObj)
        }
    }

}
