/*
 * Holds the result page's observable state: the success flag, a state code, and texts for both
 * buttons and both outcomes, all empty or false by default.
 */
package com.taltato.earbase.result

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class OsResultBaseViewModel : ViewModel() {

    val successVisible = ObservableField(false)
    val stateCode = ObservableField(0)
    val leftButtonText = ObservableField("")
    val rightButtonText = ObservableField("")
    val successText = ObservableField("")
    val failedText = ObservableField("")
}
