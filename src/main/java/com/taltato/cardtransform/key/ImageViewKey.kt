package com.taltato.cardtransform.key

class ImageViewKey {

    companion object : BaseKey {

        const val SET_IMAGE_ALPHA: String = "setImageAlpha"
        const val SET_SCALE_TYPE = "setScaleType"
        const val SET_IMAGE_TINT_LIST: String = "setImageTintList"
        const val SET_IMAGE_TINT_BLEND_MODE: String = "setImageTintBlendMode"
        /**
         * The value is "setImageResource", which is not spelled from the SRC in the name.
         */
        const val SET_IMAGE_SRC: String = "setImageResource"
        const val SET_ANIMATED_VECTOR_DRAWABLE = "setAnimatedVectorDrawable"
        const val LOAD_IMAGE_SYNC: String = "loadImageSync"
        const val SET_IMAGE_URI: String = "setImageURI"
    }
}
