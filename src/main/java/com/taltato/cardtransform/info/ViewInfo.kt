/*
 * Builds a JSON description of one view by recording its settings in the jsonInfo object inherited
 * from AbsJsonInfo. The constructor writes the item type, view id and view type first. Each setter
 * then adds one entry, keyed mostly by the View method it mirrors (such as setAlpha) or by a
 * layout attribute (such as layout_width). Float, String and Long values are wrapped in ParamInfo
 * with a ParamType tag, while Int and Boolean values are stored as given. Reflective calls
 * collected through addInvoke are kept apart in an array under the key invoke.
 */
package com.taltato.cardtransform.info

import android.graphics.BlendMode
import com.taltato.cardtransform.key.ViewKey
import com.taltato.cardtransform.type.InfoType
import com.taltato.cardtransform.type.ParamType
import com.taltato.cardtransform.type.ValueType
import org.json.JSONArray

/**
 * Open for subclasses to add keys on top of these settings; viewType is written unchanged under
 * view_type and defaults to view.
 */
open class ViewInfo(viewId: Int, viewType: String = "view") : AbsJsonInfo() {
    /**
     * Created only on the first addInvoke call and attached to jsonInfo under invoke at that
     * moment, so a view that records no invoke has no invoke key. Later calls append to this same
     * array.
     */
    private val invokeArray by lazy { JSONArray().apply { jsonInfo.put("invoke", this) } }

    /**
     * Runs before any setter, so the identifying keys are present even when no other setting is
     * made.
     */
    init {
        jsonInfo.put(ViewKey.ITEM_TYPE, InfoType.TYPE_VIEW)
        jsonInfo.put(ViewKey.VIEW_ID, viewId)
        jsonInfo.put("view_type", viewType)
    }

    fun setLayoutWidth(layoutWidth: String) {
        jsonInfo.put("layout_width", layoutWidth)
    }

    /**
     * Maps the Android layout constants to attribute names before delegating to the String
     * overload: -2 becomes wrap_content, -1 becomes match_parent, and any other value, for example
     * 120, is written as the string 120 with no unit added.
     */
    fun setLayoutWidth(layoutWidth: Int) {
        setLayoutWidth(
            when (layoutWidth) {
                -2 -> {
                    "wrap_content"
                }

                -1 -> {
                    "match_parent"
                }

                else -> {
                    layoutWidth.toString()
                }
            }
        )
    }

    fun setLayoutHeight(layoutHeight: String) {
        jsonInfo.put("layout_height", layoutHeight)
    }

    /**
     * Same mapping as setLayoutWidth(Int), written under layout_height: -1 gives match_parent, 48
     * gives 48.
     */
    fun setLayoutHeight(layoutHeight: Int) {
        setLayoutHeight(
            when (layoutHeight) {
                -2 -> {
                    "wrap_content"
                }

                -1 -> {
                    "match_parent"
                }

                else -> {
                    layoutHeight.toString()
                }
            }
        )
    }

    /**
     * View.setBackgroundColor(@ColorInt int color)
     */
    fun setBackgroundColor(colorInt: Int) {
        // Stored as a plain Int with no ParamInfo tag, like the other Int and Boolean settings in
        // this class.
        jsonInfo.put("setBackgroundColor", colorInt)
    }

    /**
     * View.setBackgroundResource(@DrawableRes int resId)
     */
    fun setBackgroundResource(resId: Int) {
        jsonInfo.put("setBackgroundResource", resId)
    }


    /**
     * View.setStateListAnimator(@AnimatorRes int resid)
     */
    fun setStateListAnimatorResource(resId: Int) {
        jsonInfo.put("setStateListAnimator", resId)
    }


    /**
     * Floats are wrapped in a ParamInfo tagged FLOAT rather than put directly, as every Float
     * setter in this class does.
     */
    fun setAlpha(alpha: Float) {
        jsonInfo.put("setAlpha", ParamInfo(ParamType.FLOAT, alpha))
    }

    fun setEnabled(enabled: Boolean) {
        jsonInfo.put("setEnabled", enabled)
    }

    fun setClickable(clickable: Boolean) {
        jsonInfo.put("setClickable", clickable)
    }

    fun setVisibility(visibility: Int) {
        jsonInfo.put("setVisibility", visibility)
    }

    fun setContentDescription(contentDescription: String) {
        jsonInfo.put(
            "setContentDescription",
            ParamInfo(ParamType.STRING, contentDescription)
        )
    }

    fun setMinimumWidth(minWidth: Int) {
        jsonInfo.put("setMinimumWidth", minWidth)
    }

    fun setMinimumHeight(minHeight: Int) {
        jsonInfo.put("setMinimumHeight", minHeight)
    }

    fun setElevation(elevation: Float) {
        jsonInfo.put(
            "setElevation",
            ParamInfo(ParamType.FLOAT, elevation)
        )
    }

    fun setForceDarkAllowed(forceDarkAllowed: Boolean) {
        jsonInfo.put("setForceDarkAllowed", forceDarkAllowed)
    }

    /**
     * 垂直顶部的padding
     */
    fun setPaddingTop(paddingTop: Int) {
        // Padding and margin setters use attribute-style keys, not View method names. Each side is
        // its own key, so setting one side leaves the other sides absent from the JSON rather than
        // zero.
        jsonInfo.put("paddingTop", paddingTop)
    }

    /**
     * 水平left的padding
     */
    fun setPaddingLeft(paddingStart: Int) {
        jsonInfo.put("paddingLeft", paddingStart)
    }

    /**
     * 垂直下方的padding
     */
    fun setPaddingBottom(paddingBottom: Int) {
        jsonInfo.put("paddingBottom", paddingBottom)
    }

    /**
     * 水平right的padding
     */
    fun setPaddingRight(paddingEnd: Int) {
        jsonInfo.put("paddingRight", paddingEnd)
    }

    /**
     * 控件左边的距离
     */
    fun setMarginLeft(marginLeft: Int) {
        // Left/right and start/end margins use distinct keys, so both pairs can be present in the
        // same info at once.
        jsonInfo.put("layout_marginLeft", marginLeft)
    }

    /**
     * 控件上边的距离
     */
    fun setMarginTop(marginTop: Int) {
        jsonInfo.put("layout_marginTop", marginTop)
    }

    /**
     * 控件右边的距离
     */
    fun setMarginRight(marginRight: Int) {
        jsonInfo.put("layout_marginRight", marginRight)
    }

    /**
     * 控件start边的距离
     */
    fun setMarginStart(marginStart: Int) {
        jsonInfo.put("layout_marginStart", marginStart)
    }

    /**
     * 控件下边的距离
     */
    fun setMarginBottom(marginBottom: Int) {
        jsonInfo.put("layout_marginBottom", marginBottom)
    }

    /**
     * 控件end边的距离
     */
    fun setMarginEnd(marginEnd: Int) {
        jsonInfo.put("layout_marginEnd", marginEnd)
    }

    /**
     * 绘制时x坐标的偏移量
     */
    fun setTranslationX(translationX: Float) {
        jsonInfo.put("setTranslationX", ParamInfo(ParamType.FLOAT, translationX))
    }

    /**
     * 绘制时y坐标的偏移量
     */
    fun setTranslationY(translationY: Float) {
        jsonInfo.put("setTranslationY", ParamInfo(ParamType.FLOAT, translationY))
    }

    /**
     * 绘制时z坐标的偏移量
     */
    fun setTranslationZ(translationZ: Float) {
        jsonInfo.put("setTranslationZ", ParamInfo(ParamType.FLOAT, translationZ))
    }

    /**
     * 绘制时在2d方向下的旋转角度
     */
    fun setRotation(rotation: Float) {
        jsonInfo.put("setRotation", ParamInfo(ParamType.FLOAT, rotation))
    }

    /**
     * 绘制时在3d界面x轴方向旋转的角度
     */
    fun setRotationX(rotationX: Float) {
        jsonInfo.put("setRotationX", ParamInfo(ParamType.FLOAT, rotationX))
    }

    /**
     * 绘制时在3d界面y轴方向旋转的角度
     */
    fun setRotationY(rotationY: Float) {
        jsonInfo.put("setRotationY", ParamInfo(ParamType.FLOAT, rotationY))
    }

    /**
     * 旋转操作x轴时旋转操作的中心点
     */
    fun setPivotX(pivotX: Float) {
        jsonInfo.put("setPivotX", ParamInfo(ParamType.FLOAT, pivotX))
    }

    /**
     * 旋转操作y轴时旋转操作的中心点
     */
    fun setPivotY(pivotY: Float) {
        jsonInfo.put("setPivotY", ParamInfo(ParamType.FLOAT, pivotY))
    }

    /**
     * X轴方向上的缩放倍率
     */
    fun setScaleX(scaleX: Float) {
        jsonInfo.put("setScaleX", ParamInfo(ParamType.FLOAT, scaleX))
    }

    /**
     * Y轴方向上的缩放倍率
     */
    fun setScaleY(scaleY: Float) {
        jsonInfo.put("setScaleY", ParamInfo(ParamType.FLOAT, scaleY))
    }

    fun setTag(tag: String) {
        // Stored under tag rather than setTag, and wrapped as a STRING ParamInfo like the content
        // description.
        jsonInfo.put("tag", ParamInfo(ParamType.STRING, tag))
    }

    /**
     * View.setBackgroundTintList(@Nullable ColorStateList tint)
     */
    fun setBackgroundTintList(colorId: Int) {
        // Stores the Int as given under setBackgroundTintList; no ColorStateList is built here.
        jsonInfo.put("setBackgroundTintList", colorId)
    }

    /**
     * View.setBackgroundTintBlendMode(@Nullable BlendMode blendMode)
     */
    fun setBackgroundTintBlendMode(blendMode: BlendMode) {
        // The platform BlendMode is converted by ValueType.BlendMode.transform before storing, so
        // the JSON holds that converted form rather than the enum object.
        jsonInfo.put(
            "setBackgroundTintBlendMode",
            ValueType.BlendMode.transform(blendMode)
        )
    }

    /**
     * View.setForegroundTintList(@Nullable ColorStateList tint)
     */
    fun setForegroundTintList(colorId: Int) {
        jsonInfo.put("setForegroundTintList", colorId)
    }

    /**
     * View.setForegroundTintBlendMode(@Nullable BlendMode blendMode)
     */
    fun setForegroundTintBlendMode(blendMode: BlendMode) {
        jsonInfo.put(
            "setForegroundTintBlendMode",
            ValueType.BlendMode.transform(blendMode)
        )
    }

    /**
     * 设置帧动画
     */
    fun setAnimationDrawable(animDrawableInfo: AnimationDrawableInfo) {
        // The AnimationDrawableInfo object itself is stored as the value, nested among this view's
        // entries.
        jsonInfo.put("setAnimationDrawable", animDrawableInfo)
    }

    /**
     * 刷新时间戳
     */
    fun setUpdateTimestamp(timestamp: Long) {
        // Tagged LONG; the key is spelled setUpdateTimeStamp with a capital S, which any reader of
        // this JSON must match exactly.
        jsonInfo.put("setUpdateTimeStamp", ParamInfo(ParamType.LONG, timestamp))
    }

    /**
     * Each call builds a fresh InvokeInfo holding the method name and its (parameter class,
     * argument) pairs, then appends it to invokeArray. Invokes therefore keep their call order,
     * and repeated calls to the same method are all kept rather than replaced.
     */
    fun addInvoke(method: String, vararg params: Pair<Class<*>, Any?>) {
        val invokeInfo = InvokeInfo()
        invokeInfo.setInvokeMethod(method)
        invokeInfo.setInvokeParams(*params)
        invokeArray.put(invokeInfo)
    }
}
