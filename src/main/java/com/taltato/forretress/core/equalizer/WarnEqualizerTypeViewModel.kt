/*
 * Pairs an optional equalizer type view model with a warning flag.
 */
package com.taltato.forretress.core.equalizer

import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel

data class WarnEqualizerTypeViewModel (val warning: Boolean, val data: EqualizerTypeViewModel?)
