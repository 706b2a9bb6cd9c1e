/*
 * Defines keys for starting an animation drawable and for its one-shot setting, plus BaseKey's
 * shared keys.
 */
package com.taltato.cardtransform.key

class AnimationDrawableKey {
    companion object : BaseKey {
        const val START = "start"
        const val SET_ONE_SHOT = "set_one_shot"
    }
}
