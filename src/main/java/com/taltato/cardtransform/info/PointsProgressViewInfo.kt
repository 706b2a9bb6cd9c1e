package com.taltato.cardtransform.info

import com.taltato.cardtransform.type.ParamType

/**
 * Desc: Points progress view info
 */
class PointsProgressViewInfo(viewId: Int) : ViewInfo(viewId) {

    /**
     * Set progress for progress bar
     */
    fun setProgress(radius: Int) {
        // Each value is wrapped in a ParamInfo of INTEGER type rather than stored as a bare int,
        // unlike ProgressBarInfo. The parameter name does not matter, since the value sent is the
        // progress.
        jsonInfo.put("setProgress", ParamInfo(ParamType.INTEGER, radius))
    }

    /**
     * Set max progress for progress bar
     */
    fun setMaxProgress(maxProgress: Int) {
        jsonInfo.put("setMaxProgress", ParamInfo(ParamType.INTEGER, maxProgress))
    }

    /**
     * set Track color
     */
    fun setTrackColor( colorId: Int) {
        // The int given here is sent unchanged, so the receiving side decides whether it is a
        // color or a resource id.
        jsonInfo.put("setTrackColor", ParamInfo(ParamType.INTEGER, colorId))
    }

    /**
     * set progressColor color
     */
    fun setProgressColor( colorId: Int) {
        jsonInfo.put("setProgressColor", ParamInfo(ParamType.INTEGER, colorId))
    }

    /**
     * set row count
     */
    fun setRawCount( size: Int) {
        // The key spells "Raw", not "Row", and must stay as it is, because it is the name the
        // receiving side looks up.
        jsonInfo.put("setRawCount", ParamInfo(ParamType.INTEGER, size))
    }

    /**
     * set column count
     */
    fun setColumnCount( size: Int) {
        jsonInfo.put("setColumnCount", ParamInfo(ParamType.INTEGER, size))
    }
}
