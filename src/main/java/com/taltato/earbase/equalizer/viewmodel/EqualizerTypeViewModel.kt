/*
 * Holds one sound type row: its report string, label, type code, picture, and observable selection
 * and icon state bound by the view.
 */
package com.taltato.earbase.equalizer.viewmodel

import androidx.databinding.ObservableField

class EqualizerTypeViewModel(
    val reportType: String,
    val text: ObservableField<String> = ObservableField<String>(""),
    val type: @TYPE Int,
    var resId: Int,
    var selected: ObservableField<Boolean> = ObservableField<Boolean>(false),
    var iconVisible: ObservableField<Boolean> = ObservableField<Boolean>(false),
    var iconResId:Int = 0
)
