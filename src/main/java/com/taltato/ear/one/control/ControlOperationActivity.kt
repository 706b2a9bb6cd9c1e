/*
 * Declares file-private settings: two Long timing values and five Float scale and alpha factors
 * between 0.38 and 1.0.
 */
package com.taltato.ear.one.control

private const val CLICK_DELAY_TIME = 700L
private const val SCALE_DURATION = 200L
private const val SCALE_SELECTED = 1.0f
private const val SCALE_NORMAL = 0.71f
private const val TEXT_NORMAL_ALPHA = 0.38f
private const val SCALE_ALPHA_SELECTED = 1.0f
private const val SCALE_ALPHA_NORMAL = 0.5f
