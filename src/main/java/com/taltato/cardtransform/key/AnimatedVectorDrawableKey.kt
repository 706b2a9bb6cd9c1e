/*
 * Defines three keys for animated vector drawable settings, plus BaseKey's shared keys through the
 * companion.
 */
package com.taltato.cardtransform.key

class AnimatedVectorDrawableKey {
    companion object : BaseKey {
        const val DRAWABLE_RES = "drawableRes"
        const val SET_TINT = "setTint"
        const val STATE = "state"
    }
}
