/*
 * Holds the bindable labels and selection state for a switcher of up to three tabs. The init block
 * fills the left and right labels with earbud strings. setTripleButton swaps them for control
 * labels, adds a knob label and shows the third tab. Each click handler leaves exactly one
 * selection flag true.
 */
package com.taltato.earbase.os.control

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.taltato.base.util.ext.firstUpper
import com.taltato.base.util.ext.getApplicationContext
import com.taltato.base.util.ext.getLocalizedResources
import com.taltato.ear.R

class OsControlViewModel(application: Application) : AndroidViewModel(application) {

    var leftBuds = ObservableField("")
    var rightBuds = ObservableField("")
    /**
     * Stays empty until setTripleButton fills it.
     */
    var caseBuds = ObservableField("")

    /**
     * Left starts selected, so exactly one flag is true from construction on.
     */
    var leftSelected = ObservableField(true)
    var rightSelected = ObservableField(false)
    var caseSelected = ObservableField(false)
    var tabSelectVisible = ObservableField(true)
    /**
     * Hidden by default; only setTripleButton turns it on.
     */
    var caseVisible = ObservableField(false)

    init {
        leftBuds.set(getApplicationContext().getLocalizedResources().getString(R.string.ear_tip_fit_left_earbud).firstUpper())
        rightBuds.set(getApplicationContext().getLocalizedResources().getString(R.string.ear_tip_fit_right_earbud).firstUpper())
    }

    fun isCase(): Boolean {
        // Compares with true because the field's value is nullable, so null counts as not
        // selected.
        return caseSelected.get() == true
    }

    fun setTripleButton() {
        leftBuds.set(getApplicationContext().getLocalizedResources().getString(R.string.control_left).firstUpper())
        rightBuds.set(getApplicationContext().getLocalizedResources().getString(R.string.control_right).firstUpper())
        caseBuds.set(getApplicationContext().getLocalizedResources().getString(R.string.knob).firstUpper())
        caseVisible.set(true)
    }

    fun onClickLeftEarBuds() {
        leftSelected.set(true)
        rightSelected.set(false)
        caseSelected.set(false)
    }

    fun onClickRightEarBuds() {
        leftSelected.set(false)
        rightSelected.set(true)
        caseSelected.set(false)
    }

    fun onClickCaseEarBuds() {
        leftSelected.set(false)
        rightSelected.set(false)
        caseSelected.set(true)
    }
}
