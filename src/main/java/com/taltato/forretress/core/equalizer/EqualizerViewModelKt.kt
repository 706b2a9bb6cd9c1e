/*
 * Holds six top-level float constants: three named Q values and three frequencies.
 */
package com.taltato.forretress.core.equalizer

const val STICK_Q_PEAK = 0.66f
const val STICK_Q_LOW = 0.8f
const val STICK_Q_HIGH = 1f

const val STICK_FREQ_LOW = 140f
const val STICK_FREQ_PEAK = 980f
const val STICK_FREQ_HIGH = 3500f
