/*
 * Lists three absolute-volume outcomes: blacklist error, greylist warning, or NONE.
 */
package io.mimi.sdk.testflow.flowfactory

internal enum class AbsoluteVolumeInfoStep {
    SHOW_BLACKLIST_ERROR,
    SHOW_GREYLIST_WARNING,
    NONE
}
