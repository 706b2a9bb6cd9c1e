package com.taltato.earbase.unknown

/**
 * Gap between equalizer items, in dp.
 */
private const val ITEM_DECORATION_GAP = 8.0f

private const val TWO = 2

private const val THREE = 3

private const val ONE = 1

private const val SCALE_RADAR = 0.8f

private const val BOTTOM_MARGIN = 24f
