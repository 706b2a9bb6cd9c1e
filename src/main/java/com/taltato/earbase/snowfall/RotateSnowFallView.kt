package com.taltato.earbase.snowfall

/**
 * File-level constant, visible only within RotateSnowFallView.kt.
 */
private const val NUMBER_20 = 20
