/*
 * Applies a JSON map of view properties to one child of an inflated card layout, finding that
 * child by the ID stored in the map. simulate looks the child up under the content view and sends
 * every key-value pair through performApply. performApply routes known layout, padding, margin,
 * tint, visibility, expand and translation keys to private setters. Any other key goes to a
 * reflective invoke with one parsed argument. The content view is kept in mContent so translation
 * keys can find a second view later, and most setters skip values of the wrong type or catch and
 * log failures.
 */
package com.taltato.xhost.cardparser.parser.view

import android.animation.AnimatorInflater
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getDrawableOrNull
import com.taltato.xhost.cardparser.ext.getJSONArrayOrNull
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.ext.toClassType
import com.taltato.xhost.cardparser.ext.toInt
import com.taltato.xhost.cardparser.ext.toJSONArray
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.IAnimator
import com.taltato.xhost.cardparser.parser.IInfoCollector
import com.taltato.xhost.cardparser.parser.ISimulator
import com.taltato.xhost.cardparser.parser.param.SimulatedArgs
import com.taltato.xhost.cardparser.utils.AnimUtils
import com.taltato.xhost.cardparser.utils.ParamUtils
import com.taltato.xservice.transform.key.ViewKey
import com.taltato.xservice.transform.type.ValueType
import org.json.JSONObject

/**
 * A null infoJson leaves viewId at UNKNOWN_VIEW_ID, so simulate does nothing.
 */
open class SimulatedView(val infoJson: JSONObject?) : ISimulator {

    /**
     * A missing view ID key falls back to -1, which equals UNKNOWN_VIEW_ID, so simulate stops at
     * its first check in both cases.
     */
    var viewId = infoJson?.getOrDefault(ViewKey.VIEW_ID, -1)?.toInt() ?: UNKNOWN_VIEW_ID

    /**
     * Set by simulate to the found child, or to null when no child has viewId.
     */
    var targetView: View? = null

    /**
     * setTranslateToTarget looks up its reference view in this same content tree after simulate
     * has stored it here.
     */
    var mContent: View? = null

    val translateTriple = ArrayList<Pair<View, View>>()

    override suspend fun simulate(
        content: View,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ) {
        // A null map or a map without a view ID returns here, before any state is set or any
        // animator is registered.
        if (UNKNOWN_VIEW_ID == viewId) return
        mContent = content

        // The lookup searches only the content tree, not hostView.
        val view = content.findViewById<View>(viewId)
        targetView = view

        // The non-null assertion holds here, because a null infoJson already returned at the ID
        // check. Keys run in the map's own iteration order.
        if (view != null) {
            // 遍历info.json
            for (key in infoJson!!.keys()) {
                val value = infoJson[key]
                performApply(view, key, value)
            }
        }
        // A subclass that also implements IAnimator registers itself with the collector on the
        // main thread, even when the target view was not found.
        if (this is IAnimator) {
            executeOnMain { collector?.addAnimator(this@SimulatedView) }
        }
    }

    /**
     * value is the raw JSON value, so its type depends on what the map holds. Subclasses can
     * override this to handle extra keys.
     */
    open suspend fun performApply(target: View, key: String, value: Any) {
        when {
            // Identity and type keys are skipped here rather than falling through to the
            // reflective invoke.
            ViewKey.VIEW_ID == key || key == "view_type" || ViewKey.ITEM_TYPE == key -> {}

            // Both keys share one setter, which tells width from height by the key.
            key == "layout_width" || key == "layout_height" -> setViewSize(target, key, value)

            key == "paddingLeft" || key == "paddingTop" || key == "paddingRight" || key == "paddingBottom" -> setViewPadding(target, key, value)

            key == "layout_marginTop" || key == "layout_marginBottom" || key == "layout_marginLeft" || key == "layout_marginRight" || key == "layout_marginStart" || key == "layout_marginEnd" -> setViewMargin(target, key, value)

            // Both keys take the ID of another view in the same content tree, and the target
            // copies that view's position.
            key == "translation_x_to_target" || key == "translation_y_to_target" -> {
                Log.i("SimulatedView", "performApply: TRANSLATION_TO_X_TARGET ")
                setTranslateToTarget(target, key, value)
            }

            key == "setStateListAnimator" -> setStateListAnimator(target, key, value)

            key == "setBackgroundTintList" -> setBackgroundTintList(target, key, value)

            key == "setBackgroundTintBlendMode" -> setBackgroundTintBlendMode(target, key, value)

            key == "setForegroundTintList" -> setForegroundTintList(target, key, value)

            key == "setVisibility" -> setVisibility(target, key, value)

            key == "setExpand" -> setExpand(target, key, value)

            key == "setForegroundTintBlendMode" -> setForegroundTintBlendMode(target, key, value)

            // Unlike other unknown keys, which carry one argument, this key carries a list of
            // method calls, each with its own parameter list.
            key == "invoke" -> applyInvokeInfo(target, key, value)

            else -> invoke(target, key, value)
        }
    }

    /**
     * For an Int ID of a different view, hides the target, then in a posted task copies the
     * reference view's x or y and shows the target again. A non-Int value, a self reference or a
     * missing reference view leaves the target unchanged.
     */
    private fun setTranslateToTarget(view: View, key: String, value: Any) {
        kotlin.runCatching {
            if (value is Int) {
                // runCatching is inline, so this return leaves the whole function.
                if (value == view.id) return
                val needTranslate = mContent?.findViewById<View>(value)
                if (needTranslate == null) {
                    return@runCatching
                }
                // Hiding the target first keeps it from showing at its old position until the
                // posted copy runs.
                view.alpha = 0f
                // Posting defers reading x or y to a later turn of the view's message queue
                // instead of reading it during this call.
                needTranslate.post {
                    when (key) {
                        "translation_x_to_target" -> {
                            view.x = needTranslate.x
                            view.alpha = 1f
                        }
                        "translation_y_to_target" -> {
                            view.y = needTranslate.y
                            view.alpha = 1f
                        }
                    }
                }
            }
        }
    }

    /**
     * Each entry must be an object with an invoke_method name and an optional invoke_params array.
     * A bad entry is logged and skipped, so the remaining entries still run.
     */
    private suspend fun applyInvokeInfo(view: View, key: String, value: Any) {
        // A value that cannot be read as an array ends the method with nothing applied.
        val array = value.toJSONArray() ?: return
        for (index in 0 until array.length()) {
            val jo = array.getJSONObjectOrNull(index) ?: continue
            runCatching {
                val method = jo.getString("invoke_method")
                val args = jo.getJSONArrayOrNull("invoke_params")
                val simulatedArgs = SimulatedArgs(args)
                // Parsing is given the view's context before argsTypes and argsValues are read for
                // the call.
                simulatedArgs.parser(view.context)
                invokeAsyncOrMain(simulatedArgs.argsTypes, simulatedArgs.argsValues, method, view)
                Log.d(TAG, "applyInvokeInfo, method = $method, args= $args")
            }.onFailure {
                Log.e(TAG, "applyInvokeInfo error.", it)
            }
        }
    }

    /**
     * The value must be an Int animator resource ID. A wrong type or a failed load gives null, and
     * the key is dropped.
     */
    private suspend fun setStateListAnimator(view: View, key: String, value: Any) {
        val animator = runCatching {
            AnimatorInflater.loadStateListAnimator(view.context, value as Int)
        }.getOrNull()
        // The loaded animator is applied through the reflective invoke under the same method name,
        // setStateListAnimator.
        if (animator != null) invoke(view, key, animator)
    }

    /**
     * Calls the method named method on target with at most one argument, whose type and value come
     * from ParamUtils.
     */
    internal suspend fun invoke(target: Any, method: String, value: Any) {
        val type = ParamUtils.getParamType(value)
        var classType = ParamUtils.getParamValue(value)?.toClassType(type)
        val types: List<Class<*>>
        val params: List<Any>

        // Both parts must be present. Otherwise the call has no arguments, so a value ParamUtils
        // cannot type ends up calling a no-argument method of that name.
        if (type != null && classType != null) {
            types = listOf(type)
            params = listOf(classType)
        } else {
            types = emptyList()
            params = emptyList()
        }
        invokeAsyncOrMain(types, params, method, target)
    }

    private fun setViewMargin(view: View, key: String, value: Any) {
        val layoutParams = view.layoutParams
        // Only Int values are applied, and only on views whose layout params support margins.
        // Anything else is ignored.
        if (value is Int && layoutParams is MarginLayoutParams) {
            when (key) {
                "layout_marginEnd" -> layoutParams.marginEnd = value
                "layout_marginTop" -> layoutParams.topMargin = value
                "layout_marginBottom" -> layoutParams.bottomMargin = value
                "layout_marginLeft" -> layoutParams.leftMargin = value
                "layout_marginRight" -> layoutParams.rightMargin = value
                "layout_marginStart" -> layoutParams.marginStart = value
            }
            // Reassigning the layout params is what makes the view take up the changed margin.
            view.layoutParams = layoutParams
            Log.d(TAG, "set view margin = $key, value = $value")
        }
    }

    /**
     * Changes one side and rereads the other three from the view. For example, paddingLeft = 16 on
     * a view padded 4,8,4,8 yields 16,8,4,8.
     */
    private fun setViewPadding(view: View, key: String, value: Any) {
        if (value is Int) {
            when (key) {
                "paddingLeft" -> view.setPadding(value, view.paddingTop, view.paddingRight, view.paddingBottom)
                "paddingTop" -> view.setPadding(view.paddingLeft, value, view.paddingRight, view.paddingBottom)
                "paddingBottom" -> view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, value)
                "paddingRight" -> view.setPadding(view.paddingLeft, view.paddingTop, value, view.paddingBottom)
            }
            Log.d(TAG, "set view padding = $key, value = $value")
        }
    }

    /**
     * The value must be a String, because the cast throws for any other type.
     */
    private fun setViewSize(view: View, key: String, value: Any) {
        // "wrap_content" maps to WRAP_CONTENT and "match_parent" to MATCH_PARENT. "48" becomes 48,
        // while "abc" gives null and nothing changes.
        val size: Int? = when (value as String) {
            "wrap_content" -> WRAP_CONTENT
            "match_parent" -> MATCH_PARENT
            else -> value.toIntOrNull()
        }

        // A view with no layout params yet is left unchanged.
        size?.let {
            val layoutParams = view.layoutParams
            layoutParams?.run {
                if (key == "layout_width") {
                    layoutParams.width = size
                } else if (key == "layout_height") {
                    layoutParams.height = size
                }
                view.layoutParams = layoutParams
                Log.d(TAG, "set view size = $key, value = $value")
            }
        }
    }

    /**
     * The value is a color state list resource ID, read with a null theme. A wrong type or a
     * failed lookup leaves the tint as it was.
     */
    private fun setBackgroundTintList(view: View, key: String, value: Any) {
        val colorState = getColorStateList(value, view)
        if (colorState != null) {
            view.backgroundTintList = colorState
            Log.d(TAG, "set background tint list key = $key, value = $value, colorState = $colorState")
        }
    }

    /**
     * parseBlendMode returns null for anything it cannot turn into a BlendMode, and the current
     * mode is then kept.
     */
    private fun setBackgroundTintBlendMode(view: View, key: String, value: Any) {
        val mode = parseBlendMode(value)
        if (mode != null) {
            view.backgroundTintBlendMode = mode
            Log.d(TAG, "set background tint blend mode key = $key, value = $value, mode = $mode")
        }
    }

    private fun setForegroundTintList(view: View, key: String, value: Any) {
        val colorState = getColorStateList(value, view)
        if (colorState != null) {
            view.foregroundTintList = colorState
            Log.d(TAG, "set foreground tint list key = $key, value = $value, colorState = $colorState")
        }
    }

    private fun setSelected(view: View, key: String, value: Any) {
        val tintEnable = view.isEnabled
        val mode: BlendMode? = parseBlendMode(value)
        if (mode != null) {
            view.foregroundTintBlendMode = mode
            Log.d(TAG, "set foreground tint blend mode key = $key, value = $value, mode = $mode")
        }
    }

    /**
     * The value is converted with toInt and written as the visibility. If the conversion throws,
     * the exception is caught and the visibility stays as it was.
     */
    private fun setVisibility(view: View, key: String, value: Any) {
        Log.i("SimulatedView", "setVisibility: $view $key $value")
        kotlin.runCatching {
            view.visibility = value.toInt()
        }
    }

    /**
     * true runs AnimUtils.expand and false runs AnimUtils.collapse. A non-Boolean value does
     * nothing.
     */
    private fun setExpand(view: View, key: String, value: Any) {
        Log.i("SimulatedView", "setExpand: $view $key $value")
        kotlin.runCatching {
            if(value is Boolean){
                if(value){
                    AnimUtils.expand(view)
                } else {
                    AnimUtils.collapse(view)
                }
            }
        }
    }
    private fun setForegroundTintBlendMode(view: View, key: String, value: Any) {
        val mode: BlendMode? = parseBlendMode(value)
        if (mode != null) {
            view.foregroundTintBlendMode = mode
            Log.d(TAG, "set foreground tint blend mode key = $key, value = $value, mode = $mode")
        }
    }

    /**
     * Returns null for non-Int values and for any exception from the parser, so callers only need
     * a null check.
     */
    fun parseBlendMode(value: Any): BlendMode? {
        return runCatching {
            if (value is Int) ValueType.BlendMode.parser(value) else null
        }.getOrNull()
    }

    /**
     * Works like parseBlendMode, but yields a PorterDuff mode.
     */
    fun parseTintMode(value: Any): PorterDuff.Mode? {
        return runCatching {
            if (value is Int) ValueType.PorterDuff.Mode.parser(value) else null
        }.getOrNull()
    }

    /**
     * Returns null for non-Int values or when the resource lookup throws.
     */
    fun getColorStateList(value: Any, target: View): ColorStateList? {
        return runCatching {
            if (value is Int) target.resources.getColorStateList(value, null) else null
        }.getOrNull()
    }

    /**
     * Only positive Int IDs are looked up, so 0 and negative values give null without touching
     * resources.
     */
    fun getDrawable(target: View, value: Any): Drawable? {
        return if (value is Int && value > 0) target.resources.getDrawableOrNull(value, null) else null
    }

    companion object {
        const val TAG = "SimulatedView"

        /**
         * Matches the -1 default read from infoJson and marks a map without a usable view ID.
         */
        const val UNKNOWN_VIEW_ID = -1
    }
}
