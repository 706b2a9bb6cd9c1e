/*
 * Pairs an optional equalizer type with a flag marking it as a warning.
 */
package com.taltato.gligar.equalizer

import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel

data class WarnEqualizerTypeViewModel(val warning: Boolean, val data: EqualizerTypeViewModel?)
