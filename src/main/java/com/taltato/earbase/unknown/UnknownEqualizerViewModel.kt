package com.taltato.earbase.unknown

/**
 * Frequencies are in Hz, Q values have no unit.
 */
internal const val STICK_FREQ_PEAK: Float = 980f

internal const val STICK_Q_PEAK: Float = .66f

internal const val STICK_Q_LOW: Float = .8f

internal const val STICK_FREQ_LOW: Float = 140f

internal const val STICK_Q_HIGH: Float = 1f

internal const val STICK_FREQ_HIGH: Float = 3500f
