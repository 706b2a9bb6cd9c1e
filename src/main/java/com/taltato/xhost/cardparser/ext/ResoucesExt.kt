/*
 * Fetches a drawable through ResourcesCompat; any exception from the lookup, such as an unknown
 * id, becomes null.
 */
package com.taltato.xhost.cardparser.ext

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

fun Resources.getDrawableOrNull(drawableId: Int, theme: Resources.Theme?): Drawable?{
    return runCatching {
        ResourcesCompat.getDrawable(this, drawableId, theme)
    }.getOrNull()
}
