/*
 * Named item that binding layouts can mark selected and place by a ControlRadius direction,
 * centred by default.
 */
package com.taltato.smart.widgets.entity

import androidx.databinding.ObservableField
import com.taltato.earbase.control.entity.ControlRadius

data class NewsType(val name: String) {
    var direction:ControlRadius = ControlRadius.CENTER
    val isSelected = ObservableField<Boolean>(false)
}
