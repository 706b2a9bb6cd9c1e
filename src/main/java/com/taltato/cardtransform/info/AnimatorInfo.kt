package com.taltato.cardtransform.info

import android.animation.TimeInterpolator
import com.taltato.cardtransform.key.AnimatorKey
import com.taltato.cardtransform.type.InfoType
import com.taltato.cardtransform.type.ValueType
import org.json.JSONArray

class AnimatorInfo(val animatorId: Int, viewId: Int, propertyName: String) : AbsJsonInfo() {

    /**
     * The constructor writes the type, view id, animator id and property name. One of the
     * factories then adds "method" and "values".
     */
    init {
        jsonInfo.put(AnimatorKey.ITEM_TYPE, InfoType.TYPE_ANIMATOR)
        jsonInfo.put(AnimatorKey.VIEW_ID, viewId)
        jsonInfo.put("id", animatorId)
        jsonInfo.put("propertyName", propertyName)
    }

    //*************************************************************  定义入参数值 ***********************************************
    /**
     * To define item property value
     *
     * @param values Int Array
     */
    private fun setIntValues(values: IntArray) {
        // Each values setter overwrites both "method" and "values", so at most one method is kept.
        jsonInfo.put("method", "ofInt")
        val valuesJson = JSONArray()
        values.forEach {
            valuesJson.put(it)
        }
        jsonInfo.put("values", valuesJson)
    }

    /**
     * To define item property value
     *
     * @param values Float Array
     */
    private fun setFloatValues(values: FloatArray) {
        // Values are copied into a new array, so later changes to the float array passed in do not
        // reach the JSON.
        jsonInfo.put("method", "ofFloat")
        val valuesJson = JSONArray()
        values.forEach {
            valuesJson.put(it)
        }
        jsonInfo.put("values", valuesJson)
    }

    /**
     * To define item property value
     *
     * @param values ARGB Array
     */
    private fun setArgbValues(values: IntArray) {
        // Colors are stored as plain ints, but "ofArgb" tells the reader to interpolate them as
        // colors rather than as numbers.
        jsonInfo.put("method", "ofArgb")
        val valuesJson = JSONArray()
        values.forEach {
            valuesJson.put(it)
        }
        jsonInfo.put("values", valuesJson)
    }

    /**
     * Used to control other animation
     */
    private fun setControl() {
        // An empty values array is still written, so the reader always finds the "values" key.
        jsonInfo.put("method", "ofControl")
        val valuesJson = JSONArray()
        jsonInfo.put("values", valuesJson)
    }

    //*************************************************************  定义出参数值 ***********************************************

    /**
     * @param duration The length of the animation, in milliseconds.
     */
    fun setDuration(duration: Long) {
        jsonInfo.put("setDuration", duration)
    }

    /**
     * @param startDelay The amount of time, in milliseconds, to delay starting the animation after start() is called.
     */
    fun setStartDelay(startDelay: Long) {
        jsonInfo.put("setStartDelay", startDelay)
    }

    /**
     * @param value Defines how many times the animation should repeat. The default value is 0.
     */
    fun setRepeatCount(value: Int) {
        // The count is stored as given, with no range check, so negative values pass through.
        jsonInfo.put("setRepeatCount", value)
    }

    /**
     * @param value Defines what this animation should do when it reaches the end. This setting is applied only when the repeat count is either greater than 0 or INFINITE. Defined by ValueAnimator.RESTART and ValueAnimator.REVERSE. The default value is {@link ValueAnimator.RESTART}.
     */
    fun setRepeatMode(value: Int) {
        jsonInfo.put("setRepeatMode", value)
    }

    /**
     * @param value animator本次将开始播放的位置
     */
    fun setCurrentPlayTime(value: Long) {
        jsonInfo.put("setCurrentPlayTime", value)
    }

    /**
     * @param value animator本次将开始播放的进度
     */
    fun setCurrentFraction(value: Float) {
        jsonInfo.put("setCurrentFraction", value)
    }

    /**
     * @param value Defines the starting strategy of animation.
     */
    fun setStartStrategy(value: Int) {
        // Written as "startStrategy", without the set prefix that the other setters use in their
        // keys.
        jsonInfo.put("startStrategy", value)
    }

    /**
     * 是否只播放一次，然后还原
     */
    fun setPlayOnce(value: Boolean) {
        jsonInfo.put("playOnce", value)
    }

    /**
     * @param interpolator The time interpolator to be used.
     */
    fun setInterpolator(interpolator: TimeInterpolator) {
        val interpolatorJson = ValueType.TimeInterpolatorType.transform(interpolator)
        jsonInfo.put("setInterpolator", interpolatorJson)
    }

    /**
     * Start
     */
    fun start() {
        // start, cancel, pause and resume each write their own true flag. Setting one never clears
        // another, so several flags can be set together.
        jsonInfo.put("start", true)
    }

    /**
     * Cancel
     */
    fun cancel() {
        jsonInfo.put("cancel", true)
    }

    /**
     * Pause
     */
    fun pause() {
        jsonInfo.put("pause", true)
    }

    /**
     * Resume
     */
    fun resume() {
        jsonInfo.put("resume", true)
    }

    /**
     * The constructor is public, but only these factories set "method" and "values".
     */
    companion object {

        /**
         * 定义整数动画值
         *
         * @param animatorId animator id
         * @param viewId View id
         * @param propertyName Animate index name
         * @param values The property values
         */
        fun ofInt(
            animatorId: Int,
            viewId: Int,
            propertyName: String,
            vararg values: Int
        ): AnimatorInfo {
            // With no values given, an empty values array is written under "ofInt".
            return AnimatorInfo(animatorId, viewId, propertyName).apply {
                setIntValues(values)
            }
        }

        /**
         * 定义浮点型动画值
         *
         * @param animatorId animator id
         * @param viewId View id
         * @param propertyName Animate index name
         * @param values The property values
         */
        fun ofFloat(
            animatorId: Int,
            viewId: Int,
            propertyName: String,
            vararg values: Float
        ): AnimatorInfo {
            return AnimatorInfo(animatorId, viewId, propertyName).apply {
                setFloatValues(values)
            }
        }

        /**
         * 定义颜色序列型动画值
         *
         * @param animatorId animator id
         * @param viewId View id
         * @param propertyName Animate index name
         * @param values ARGB color values
         */
        fun ofArgb(
            animatorId: Int,
            viewId: Int,
            propertyName: String,
            vararg values: Int
        ): AnimatorInfo {
            return AnimatorInfo(animatorId, viewId, propertyName).apply {
                setArgbValues(values)
            }
        }

        /**
         * 定义不会执行动画效果的动画值，用来控制其他动画
         *
         * @param animatorId animator id
         * @param viewId View id
         * @param propertyName Animate index name
         */
        fun ofControl(animatorId: Int, viewId: Int, propertyName: String): AnimatorInfo {
            return AnimatorInfo(animatorId, viewId, propertyName).apply {
                setControl()
            }
        }
    }

}
