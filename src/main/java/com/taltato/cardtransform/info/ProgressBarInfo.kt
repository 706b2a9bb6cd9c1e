/*
 * Stores progress bar settings in the inherited jsonInfo, one entry per setter, keyed by that
 * setter's name, on a view whose type defaults to "progress_bar". Most setters store their Int or
 * Boolean argument unchanged. The tint-mode and blend-mode setters first pass the Android enum
 * through ValueType transform and store that result instead. Unlike PointsProgressViewInfo, no
 * value here is wrapped in ParamInfo.
 */
package com.taltato.cardtransform.info

import android.graphics.BlendMode
import android.graphics.PorterDuff

import com.taltato.cardtransform.type.ValueType

/**
 * Desc: Progress bar info
 */
class ProgressBarInfo constructor(viewId: Int, viewType: String = "progress_bar") : ViewInfo(viewId, viewType) {

    fun setIndeterminate(indeterminate: Boolean) {
        jsonInfo.put("setIndeterminate", indeterminate)
    }

    fun setMax(maxInt: Int) {
        jsonInfo.put("setMax", maxInt)
    }

    fun setProgress(progress: Int) {
        jsonInfo.put("setProgress", progress)
    }

    fun setProgressDrawable(resId: Int) {
        jsonInfo.put("setProgressDrawable", resId)
    }

    /**
     * The PorterDuff.Mode enum is not stored itself; only the value returned by
     * ValueType.PorterDuff.Mode.transform goes into jsonInfo.
     */
    fun setProgressTintMode(mode: PorterDuff.Mode) {
        val result = ValueType.PorterDuff.Mode.transform(mode)
        jsonInfo.put("setProgressTintMode", result)
    }

    fun setProgressTintList(resId: Int) {
        jsonInfo.put("setProgressTintList", resId)
    }

    fun setProgressBackgroundTintList(colorId: Int) {
        jsonInfo.put("setProgressBackgroundTintList", colorId)
    }

    fun setIndeterminateTintList(colorId: Int) {
        jsonInfo.put("setIndeterminateTintList", colorId)
    }

    /**
     * The BlendMode is converted through ValueType.BlendMode.transform, the same way as in
     * setSecondaryProgressTintBlendMode below.
     */
    fun setProgressBackgroundTintBlendMode(blendMode: BlendMode) {
        val value = ValueType.BlendMode.transform(blendMode)
        jsonInfo.put("setProgressBackgroundTintBlendMode", value)
    }

    fun setSecondaryProgress(progress: Int) {
        jsonInfo.put("setSecondaryProgress", progress)
    }

    fun setSecondaryProgressTintBlendMode(blendMode: BlendMode) {
        val value = ValueType.BlendMode.transform(blendMode)
        jsonInfo.put("setSecondaryProgressTintBlendMode", value)
    }

    fun setSecondaryProgressTintList(colorId: Int) {
        jsonInfo.put("setSecondaryProgressTintList", colorId)
    }

    /**
     * The conversion matches setProgressTintMode; only the stored key differs.
     */
    fun setSecondaryProgressTintMode(tintMode: PorterDuff.Mode) {
        val value = ValueType.PorterDuff.Mode.transform(tintMode)
        jsonInfo.put("setSecondaryProgressTintMode", value)
    }
}
