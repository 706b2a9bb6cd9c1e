/*
 * Builds a JSON description of one view. The constructor stamps the item type, view id and view
 * type, and then each setter writes one key onto the inherited jsonInfo, so the record holds only
 * the properties a caller chose to set. Int layout sizes are turned into the XML words for the two
 * special layout constants. Float properties and the content description are wrapped in a
 * ParamInfo tagged with their ParamType, and blend modes pass through
 * ValueType.BlendMode.transform. Arbitrary method calls are collected separately in an "invoke"
 * array that is created on first use.
 */
package com.taltato.xview.cardtransform.info

import android.graphics.BlendMode
import android.view.ViewGroup
import com.taltato.xservice.transform.key.ViewKey
import com.taltato.xservice.transform.type.InfoType
import com.taltato.xservice.transform.type.ParamType
import com.taltato.xservice.transform.type.ValueType
import org.json.JSONArray

open class ViewInfo(
        val viewId: Int,
        viewType: String = "view"
) : AbsJsonInfo() {
    /**
     * Created lazily: the first addInvoke puts an empty array under "invoke" and reads that same
     * array back. Records with no invokes therefore carry no "invoke" key, and later calls append
     * to the one shared array.
     */
    private val invokeArray: JSONArray by lazy {
        jsonInfo.put("invoke", JSONArray()).getJSONArray(
                "invoke"
        )
    }

    /**
     * Runs before any setter, so every record starts with the item type, the view id and the view
     * type. Subclasses change only the view type, through their own default.
     */
    init {
        jsonInfo.put(ViewKey.ITEM_TYPE, InfoType.TYPE_VIEW)
        jsonInfo.put(ViewKey.VIEW_ID, viewId)
        jsonInfo.put("view_type", viewType)
    }

    /**
     * Stores the string as given, with no check. The Int overload funnels into here, so both
     * overloads write the same key.
     */
    fun setLayoutWidth(layoutWidth: String) {
        jsonInfo.put("layout_width", layoutWidth)
    }

    fun setLayoutWidth(layoutWidth: Int) {
        // For example, WRAP_CONTENT (-2) becomes "wrap_content", MATCH_PARENT (-1) becomes
        // "match_parent", and 300 becomes "300". Any other negative value is also stored as just
        // its digits.
        val result = when (layoutWidth) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                "wrap_content"
            }
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                "match_parent"
            }
            else -> {
                layoutWidth.toString()
            }
        }
        setLayoutWidth(result)
    }

    fun setLayoutHeight(layoutHeight: String) {
        jsonInfo.put("layout_height", layoutHeight)
    }

    fun setLayoutHeight(layoutHeight: Int) {
        // Same mapping as setLayoutWidth, written under the height key.
        val result = when (layoutHeight) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                "wrap_content"
            }
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                "match_parent"
            }
            else -> {
                layoutHeight.toString()
            }
        }
        setLayoutHeight(result)
    }

    fun setBackgroundColor(colorInt: Int) {
        jsonInfo.put("setBackgroundColor", colorInt)
    }

    fun setBackgroundResource(resId: Int) {
        jsonInfo.put("setBackgroundResource", resId)
    }

    fun setStateListAnimatorResource(resId: Int) {
        jsonInfo.put("setStateListAnimator", resId)
    }

    fun setAlpha(alpha: Float) {
        // Float values are wrapped with a FLOAT type tag rather than stored bare, unlike the Int
        // and Boolean setters.
        jsonInfo.put("setAlpha", ParamInfo(ParamType.FLOAT, alpha))
    }

    fun setEnabled(enabled: Boolean) {
        jsonInfo.put("setEnabled", enabled)
    }

    fun setSelected(selected: Boolean) {
        jsonInfo.put("setSelected", selected)
    }

    fun setClickable(clickable: Boolean) {
        jsonInfo.put("setClickable", clickable)
    }

    fun setVisibility(visibility: Int) {
        jsonInfo.put("setVisibility", visibility)
    }

    fun setExpand(expand: Boolean) {
        jsonInfo.put("setExpand", expand)
    }

    fun setContentDescription(contentDescription: String) {
        // Wrapped with a STRING tag; the layout size strings, by contrast, are stored bare.
        jsonInfo.put("setContentDescription", ParamInfo(ParamType.STRING, contentDescription))
    }

    fun setMinimumWidth(minWidth: Int) {
        jsonInfo.put("setMinimumWidth", minWidth)
    }

    fun setMinimumHeight(minHeight: Int) {
        jsonInfo.put("setMinimumHeight", minHeight)
    }

    fun setElevation(elevation: Float) {
        jsonInfo.put("setElevation", ParamInfo(ParamType.FLOAT, elevation))
    }

    fun setForceDarkAllowed(forceDarkAllowed: Boolean) {
        jsonInfo.put("setForceDarkAllowed", forceDarkAllowed)
    }

    fun setPaddingTop(paddingTop: Int) {
        jsonInfo.put("paddingTop", paddingTop)
    }

    fun setPaddingLeft(paddingStart: Int) {
        jsonInfo.put("paddingLeft", paddingStart)
    }

    fun setPaddingBottom(paddingBottom: Int) {
        jsonInfo.put("paddingBottom", paddingBottom)
    }

    fun setPaddingRight(paddingEnd: Int) {
        jsonInfo.put("paddingRight", paddingEnd)
    }

    fun setMarginLeft(marginLeft: Int) {
        jsonInfo.put("layout_marginLeft", marginLeft)
    }

    fun setMarginTop(marginTop: Int) {
        jsonInfo.put("layout_marginTop", marginTop)
    }

    fun setMarginRight(marginRight: Int) {
        jsonInfo.put("layout_marginRight", marginRight)
    }

    fun setMarginStart(marginStart: Int) {
        jsonInfo.put("layout_marginStart", marginStart)
    }

    fun setTranslateXToTarget(targetViewId : Int) {
        // Stores the id of another view, not a distance; how that id becomes a translation is left
        // to whatever reads this key.
        jsonInfo.put("translation_x_to_target", targetViewId)
    }

    fun setTranslateYToTarget(targetViewId : Int) {
        jsonInfo.put("translation_y_to_target", targetViewId)
    }

    fun setMarginBottom(marginBottom: Int) {
        jsonInfo.put("layout_marginBottom", marginBottom)
    }

    fun setMarginEnd(marginEnd: Int) {
        jsonInfo.put("layout_marginEnd", marginEnd)
    }

    fun setTranslationX(translationX: Float) {
        jsonInfo.put("setTranslationX", ParamInfo(ParamType.FLOAT, translationX))
    }

    fun setTranslationY(translationY: Float) {
        jsonInfo.put("setTranslationY", ParamInfo(ParamType.FLOAT, translationY))
    }

    fun setTranslationZ(translationZ: Float) {
        jsonInfo.put("setTranslationZ", ParamInfo(ParamType.FLOAT, translationZ))
    }

    fun setRotation(rotation: Float) {
        jsonInfo.put("setRotation", ParamInfo(ParamType.FLOAT, rotation))
    }

    fun setRotationX(rotationX: Float) {
        jsonInfo.put("setRotationX", ParamInfo(ParamType.FLOAT, rotationX))
    }

    fun setRotationY(rotationY: Float) {
        jsonInfo.put("setRotationY", ParamInfo(ParamType.FLOAT, rotationY))
    }

    fun setPivotX(pivotX: Float) {
        jsonInfo.put("setPivotX", ParamInfo(ParamType.FLOAT, pivotX))
    }

    fun setPivotY(pivotY: Float) {
        jsonInfo.put("setPivotY", ParamInfo(ParamType.FLOAT, pivotY))
    }

    fun setScaleX(scaleX: Float) {
        jsonInfo.put("setScaleX", ParamInfo(ParamType.FLOAT, scaleX))
    }

    fun setScaleY(scaleY: Float) {
        jsonInfo.put("setScaleY", ParamInfo(ParamType.FLOAT, scaleY))
    }

    fun setBackgroundTintList(colorId: Int) {
        jsonInfo.put("setBackgroundTintList", colorId)
    }

    fun setBackgroundTintBlendMode(blendMode: BlendMode) {
        // The BlendMode value is not stored itself; ValueType.BlendMode.transform supplies the
        // value that is written.
        jsonInfo.put("setBackgroundTintBlendMode", ValueType.BlendMode.transform(blendMode))
    }

    fun setForegroundTintList(colorId: Int) {
        jsonInfo.put("setForegroundTintList", colorId)
    }

    fun setForegroundTintBlendMode(blendMode: BlendMode) {
        jsonInfo.put("setForegroundTintBlendMode", ValueType.BlendMode.transform(blendMode))
    }

    fun addInvoke(method: String, vararg params: Pair<Class<*>, Any?>) {
        // Each call appends one InvokeInfo carrying the method name and the (class, value) pairs,
        // and a call with no params still adds an entry. Repeated calls for the same method are
        // kept in order, not merged.
        invokeArray.put(InvokeInfo().apply {
            setInvokeMethod(method)
            setInvokeParams(*params)
        })
    }

}
