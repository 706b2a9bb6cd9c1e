/*
 * Two float constants, exposed to Java through the EqualizerViewModelKt class.
 */
@file:JvmName("EqualizerViewModelKt")

package com.taltato.ear.flaffy.equalizer

const val EAR_TWO_REQ_HIGH = 3400f

const val EAR_TWO_Q_HIGH = 0.7f
