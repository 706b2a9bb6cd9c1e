/*
 * String keys spelled like ImageView setters, held in a BaseKey companion. SET_IMAGE_SRC holds
 * "setImageResource", and setImageTintBlendMode uses a camelCase constant name, unlike its
 * neighbours.
 */
package com.taltato.xservice.transform.key

class ImageViewKey {

    companion object : BaseKey {

        const val SET_IMAGE_SRC = "setImageResource"

        const val SET_IMAGE_URI = "setImageURI"

        const val SET_IMAGE_TINT_LIST = "setImageTintList"
        const val setImageTintBlendMode = "setImageTintBlendMode"
        const val SET_IMAGE_ALPHA = "setImageAlpha"

        const val SET_SCALE_TYPE = "setScaleType"
    }


}
