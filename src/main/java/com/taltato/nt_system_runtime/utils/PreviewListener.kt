/*
 * PreviewUtils calls onChange with the new mode each time it changes.
 */
package com.taltato.nt_system_runtime.utils

/** Told when the app enters or leaves preview mode (the privacy agreement not yet given). */
interface PreviewListener {
    fun onChange(preview: Boolean)
}
