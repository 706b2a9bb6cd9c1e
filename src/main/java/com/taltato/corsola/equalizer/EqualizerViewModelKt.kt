/*
 * Fixed Q factors and frequencies, in low, peak and high pairs, read by EqualizerViewModel's getQ
 * and getFreq.
 */
@file:JvmName("EqualizerViewModelKt")

package com.taltato.corsola.equalizer

const val STICK_Q_LOW = 0.8f

const val STICK_Q_PEAK = 0.66f

const val STICK_Q_HIGH = 1f

const val STICK_FREQ_LOW = 140f

const val STICK_FREQ_PEAK = 980f

const val STICK_FREQ_HIGH = 3500f
