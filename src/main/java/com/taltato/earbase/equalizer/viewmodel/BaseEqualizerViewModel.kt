package com.taltato.earbase.equalizer.viewmodel

const val TOTAL_GAIN: Float = -5f
const val FREQ_LOW: Float = 140f
const val FREQ_PEAK: Float = 980f
const val FREQ_HIGH: Float = 6900f
const val Q_LOW: Float = 0.8f
const val Q_PEAK: Float = 0.7f
const val Q_HIGH: Float = 1f
/**
 * These type codes, together with 0 to 3 below, are the values TYPE allows, so each must stay
 * distinct.
 */
const val DIRAC_HD: Int = 4
const val EQ_CUSTOM: Int = 5
const val NEW_VOICE: Int = 6
const val NEW_INSTRUMENT: Int = 7

const val MORE_TREBLE: Int = 2
const val MORE_BASS: Int = 3
const val VOICE: Int = 1
const val BALANCED: Int = 0
