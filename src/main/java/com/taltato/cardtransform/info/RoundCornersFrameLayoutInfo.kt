package com.taltato.cardtransform.info

import com.taltato.cardtransform.type.ParamType

class RoundCornersFrameLayoutInfo constructor(viewId: Int, viewType: String = "round_corners_framelayout") :
    ViewInfo(viewId, viewType) {
    
    /**
     * Set corner radius
     *
     * @param radius Float, The radius for rounded corners, unit is px
     */
    fun setCornersRadius(radius: Float) {
        // Wrapped as a FLOAT ParamInfo, so the receiver gets a float pixel radius, for example
        // 12.5.
        jsonInfo.put("setCornersRadius", ParamInfo(ParamType.FLOAT, radius))
    }
}
