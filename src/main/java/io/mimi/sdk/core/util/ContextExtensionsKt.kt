/*
 * Reads the app's display label, preferring the localized label resource, then the non-localized
 * label, and returns null when neither is set.
 */
package io.mimi.sdk.core.util

import android.content.Context

private const val UNKNOWN_RES_ID = 0

fun Context.getApplicationLabel(): String? {
    return when {
        applicationInfo.labelRes != UNKNOWN_RES_ID -> getString(applicationInfo.labelRes)
        applicationInfo.nonLocalizedLabel != null -> applicationInfo.nonLocalizedLabel.toString()
        else -> null
    }
}
