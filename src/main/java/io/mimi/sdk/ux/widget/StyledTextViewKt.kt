@file:JvmName("StyledTextViewKt")

package io.mimi.sdk.ux.widget

import android.graphics.Typeface
import android.text.style.StyleSpan
import kotlin.Pair

/**
 * Open and close markers are the same character, so only position parity tells them apart.
 */
internal val boldMarkdown = '*' to '*'
internal val boldSpan = StyleSpan(Typeface.BOLD)

/**
 * Marker pairs mapped to the makers of their spans.
 * A marker's index in this map selects its maker in [spanMakers].
 */
internal val stylingSpecs: LinkedHashMap<Pair<Char, Char>, (Int, (() -> Unit)?) -> Any> =
    linkedMapOf(
        boldMarkdown to { _, _ -> StyleSpan(boldSpan.style) },
        '[' to ']' to { color, onClick -> ClickSpan(color, onClick) },
    )
/**
 * Snapshot in insertion order; it must stay aligned with stylingSpecs.keys, which supplies the
 * indices.
 */
internal val spanMakers = stylingSpecs.values.toTypedArray()
