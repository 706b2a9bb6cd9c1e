/*
 * Shared limits and defaults for equalizer bands. Gain runs from -15 to 15 at 10 progress steps
 * per unit, so progress spans 0 to 300 with 150 at zero gain.
 */
@file:JvmName("GainConvertKt")

package com.taltato.earbase.equalizer

const val MIN_FREQUENCY = 20f

const val MAX_FREQUENCY = 20000f

const val DEFAULT_FREQUENCY = 1000f

const val MIN_QUALITY = 0.1f

const val MAX_QUALITY = 10f

const val DEFAULT_QUALITY = 1.4f

const val MIN_GAIN = -15f

const val MAX_GAIN = 15f

const val GAIN_STEP_OFFSET = 10f

const val MID_GAIN_PROGRESS = 150

const val MAX_GAIN_PROGRESS = 300f

const val DEFAULT_TOTAL_GAIN = -5f
