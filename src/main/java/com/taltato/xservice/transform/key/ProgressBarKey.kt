/*
 * Constants whose values spell Android ProgressBar setter names, collected in a companion object
 * that implements BaseKey.
 */
package com.taltato.xservice.transform.key

class ProgressBarKey {
    companion object: BaseKey {
        const val SET_INDETERMINATE = "setIndeterminate"
        const val SET_INDETERMINATE_TINT_LIST = "setIndeterminateTintList"
        const val SET_MAX = "setMax"
        const val SET_PROGRESS = "setProgress"
        const val SET_PROGRESS_BG_TINT_BLEND_MODE = "setProgressBackgroundTintBlendMode"
        const val SET_PROGRESS_BG_TINT_LIST = "setProgressBackgroundTintList"
        const val SET_PROGRESS_DRAWABLE = "setProgressDrawable"
        const val SET_PROGRESS_TINT_LIST = "setProgressTintList"
        const val SET_PROGRESS_TINT_MODE = "setProgressTintMode"
        /**
         * The constant names say SECOND while the values say "setSecondaryProgress" and so on, so
         * the stored value, not the constant name, is what any string comparison meets.
         */
        const val SET_SECOND_PROGRESS = "setSecondaryProgress"
        const val SET_SECOND_PROGRESS_TINT_BLEND_MODE = "setSecondaryProgressTintBlendMode"
        const val SET_SECOND_PROGRESS_TINT_LIST = "setSecondaryProgressTintList"
        const val SET_SECOND_PROGRESS_TINT_MODE = "setSecondaryProgressTintMode"

    }
}
