/*
 * Pairs an optional equalizer choice with a warning flag as immutable data.
 */
package com.taltato.earbase.unknown

import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel

data class WarnEqualizerTypeViewModel(
    val warning: Boolean,
    val data: EqualizerTypeViewModel?
)
