/*
 * Keys for a Lottie animation view, kept as string constants on a companion that is itself a
 * BaseKey, so the bare class name can stand where a BaseKey is expected. One ImageView
 * colour-filter key sits ahead of the Lottie playback, source, progress, repeat and speed keys.
 */
package com.taltato.cardtransform.key

class LottieAnimationViewKey {
    companion object : BaseKey {
        /**
         * ImageView
         */
        const val SET_PORTER_DUFF_COLOR_FILTER: String = "setPorterDuffColorFilter"

        /**
         * LottieAnimationView
         */
        const val CANCEL_ANIMATION:String = "cancelAnimation"
        const val KEY_PATH:String  = "keyPath"
        const val LOOP:String  = "loop"
        const val PAUSE_ANIMATION:String  = "pauseAnimation"
        const val PLAY_ANIMATION:String  = "playAnimation"
        const val RESUME_ANIMATION:String  = "resumeAnimation"
        const val SET_ANIMATION:String  = "setAnimation"
        const val SET_ANIMATION_FROM_URL:String  = "setAnimationFromUrl"
        const val SET_IMAGE_ASSETS_FOLDER:String  = "setImageAssetsFolder"
        /**
         * Same value as ProgressBarKey.SET_PROGRESS, so a string match alone does not tell which
         * view's key it was.
         */
        const val SET_PROGRESS:String  = "setProgress"
        const val SET_REPEAT_COUNT:String  = "setRepeatCount"
        const val SET_REPEAT_MODE:String  = "setRepeatMode"
        const val SET_SPEED:String  = "setSpeed"
        const val START_STRATEGY: String = "startStrategy"
    }
}
