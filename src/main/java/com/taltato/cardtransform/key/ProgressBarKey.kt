/*
 * ProgressBar keys on a BaseKey companion. Each value reads as a lowerCamel ProgressBar method
 * name, covering progress, max, drawable, indeterminate state, and the tint lists and modes for
 * primary, background and secondary progress.
 */
package com.taltato.cardtransform.key

/**
 * The class body is empty; all keys live on the companion and are reached as
 * ProgressBarKey.SET_MAX and so on.
 */
class ProgressBarKey {
    /**
     * Secondary progress has separate keys for tint mode and tint blend mode, primary progress has
     * only the mode key, and the background has only the blend-mode key. The value setProgress is
     * shared with LottieAnimationViewKey.SET_PROGRESS, so these strings are distinct only within
     * this class.
     */
    companion object  : BaseKey {
        /**
         * @see android.R.attr.progress
         */
        const val SET_PROGRESS: String = "setProgress"

        /**
         * @see android.R.attr.max
         */
        const val SET_MAX: String = "setMax"

        /**
         * @see android.R.attr.progressDrawable
         */
        const val SET_PROGRESS_DRAWABLE: String = "setProgressDrawable"

        /**
         * @see android.R.attr.indeterminate
         */
        const val SET_INDETERMINATE: String = "setIndeterminate"

        /**
         * setIndeterminateTintList
         */
        const val SET_INDETERMINATE_TINT_LIST: String = "setIndeterminateTintList"

        /**
         * @see android.R.attr.progressTint
         */
        const val SET_PROGRESS_TINT_LIST: String = "setProgressTintList"

        /**
         * @see android.R.attr.progressBackgroundTint
         */
        const val SET_PROGRESS_BG_TINT_LIST: String = "setProgressBackgroundTintList"

        /**
         * setProgressTintBlendMode
         */
        const val SET_PROGRESS_TINT_MODE: String = "setProgressTintMode"

        /**
         * setProgressBackgroundTintBlendMode
         */
        const val SET_PROGRESS_BG_TINT_BLEND_MODE: String = "setProgressBackgroundTintBlendMode"


        /**
         * @see android.R.attr.secondaryProgress
         */
        const val SET_SECOND_PROGRESS: String = "setSecondaryProgress"

        /**
         * setSecondaryProgressTintList
         */
        const val SET_SECOND_PROGRESS_TINT_LIST: String = "setSecondaryProgressTintList"

        /**
         * setSecondaryProgressTintBlendMode
         */
        const val SET_SECOND_PROGRESS_TINT_MODE: String = "setSecondaryProgressTintMode"

        /**
         * setSecondaryProgressTintBlendModeNative
         */
        const val SET_SECOND_PROGRESS_TINT_BLEND_MODE: String = "setSecondaryProgressTintBlendMode"
    }
}
