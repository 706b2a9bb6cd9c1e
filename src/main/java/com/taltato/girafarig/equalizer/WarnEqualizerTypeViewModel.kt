package com.taltato.girafarig.equalizer

import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel

/**
 * HDAC警告的包装
 */
data class WarnEqualizerTypeViewModel(
  val warning: Boolean,
  val data: EqualizerTypeViewModel?
)
