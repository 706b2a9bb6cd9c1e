package com.taltato.crobat.equalizer

private const val BOTTOM_MARGIN = 24f

private const val ITEM_DECORATION_GAP = 4f

private const val ONE = 1

/**
 * SCALE_RADAR and THREE are not referenced by the activity.
 */
private const val SCALE_RADAR = 0.8f

private const val TWO = 2

private const val THREE = 3
