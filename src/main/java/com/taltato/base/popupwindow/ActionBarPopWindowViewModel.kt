/*
 * Holds one list row's icon, text and index for data binding.
 */
package com.taltato.base.popupwindow

import androidx.databinding.ObservableField

class ActionBarPopWindowViewModel {
    val icon = ObservableField<Int>()
    val text = ObservableField<String>("")
    var index:Int = 0
}
