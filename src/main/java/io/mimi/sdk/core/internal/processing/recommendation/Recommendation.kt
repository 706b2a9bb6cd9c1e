package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.util.TAG

/**
 * Recommendation on how processing should be handled:
 *
 * - disable processing
 * - apply default processing settings
 * - fetch and apply preset parameters
 */
sealed class Recommendation {

    /**
     * These are stateless singletons. Each overrides toString to return TAG instead of the default
     * class@hash text.
     */
    object DisableProcessing : Recommendation() {
        override fun toString(): String = TAG
    }

    object ApplyDefaultProcessingSettings : Recommendation() {
        override fun toString(): String = TAG
    }

    object FetchAndApplyPreset : Recommendation() {
        override fun toString(): String = TAG
    }
}
