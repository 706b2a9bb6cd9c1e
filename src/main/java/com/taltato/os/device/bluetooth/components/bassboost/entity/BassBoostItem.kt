/*
 * Wraps a string option with an observable name and selection state, starting unselected.
 */
package com.taltato.os.device.bluetooth.components.bassboost.entity

import androidx.databinding.ObservableField

class BassBoostItem(value: String) {
    val name = ObservableField(value)
    val isSelected = ObservableField(false)

    val value: String = value
}
