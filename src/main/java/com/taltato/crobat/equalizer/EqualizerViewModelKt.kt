/*
 * Frequency and Q for each radar band: low, peak and high.
 */
package com.taltato.crobat.equalizer

const val STICK_FREQ_LOW = 140f

const val STICK_FREQ_PEAK = 980f

const val STICK_FREQ_HIGH = 3500f


const val STICK_Q_LOW = 0.8f

const val STICK_Q_PEAK = 0.66f

const val STICK_Q_HIGH = 1f
