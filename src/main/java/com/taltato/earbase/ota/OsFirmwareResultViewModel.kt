/*
 * Holds the result screen's bound state: success flag, try-again choice, contact button text and
 * device address.
 */
package com.taltato.earbase.ota

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class OsFirmwareResultViewModel : ViewModel() {
    val successVisible = ObservableField(false)
    val clickTryAgain = ObservableField(false)
    val contactUsText = ObservableField("")
    var address: String = ""
}
