/*
 * Shared dp sizes and grid span counts for the equalizer screen.
 */
package com.taltato.crobat.equalizer

internal const val BOTTOM_MARGIN = 24f

internal const val ITEM_DECORATION_GAP = 4f

internal const val ONE = 1

internal const val SCALE_RADAR = 0.8f

internal const val TWO = 2

internal const val THREE = 3
