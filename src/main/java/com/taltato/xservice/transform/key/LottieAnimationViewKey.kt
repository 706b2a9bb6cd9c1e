/*
 * String keys spelled like LottieAnimationView method names, held in one BaseKey companion. Most
 * values are setters or the play, pause, resume and cancel actions, while LOOP and KEY_PATH hold
 * the bare words "loop" and "keyPath".
 */
package com.taltato.xservice.transform.key

class LottieAnimationViewKey {

    companion object : BaseKey {
        const val SET_ANIMATION = "setAnimation"
        const val SET_ANIMATION_FROM_URL = "setAnimationFromUrl"
        const val PLAY_ANIMATION = "playAnimation"
        const val CANCEL_ANIMATION = "cancelAnimation"
        const val PAUSE_ANIMATION = "pauseAnimation"
        const val RESUME_ANIMATION = "resumeAnimation"
        const val LOOP = "loop"
        const val SET_REPEAT_COUNT = "setRepeatCount"
        const val SET_PROGRESS = "setProgress"
        const val SET_SPEED = "setSpeed"
        const val SET_REPEAT_MODE = "setRepeatMode"
        const val SET_PORTER_DUFF_COLOR_FILTER = "setPorterDuffColorFilter"
        const val SET_IMAGE_ASSETS_FOLDER = "setImageAssetsFolder"
        const val KEY_PATH = "keyPath"
    }
}
