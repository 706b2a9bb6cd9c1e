/*
 * Ear(1) gesture view model. Registration reads the rows once. Taps on the ear pictures are kept
 * as a short string, so the egg sequence can be spotted.
 */
package com.taltato.ear.one.control

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.taltato.database.util.SpUtils
import com.taltato.ear.one.core.protocol.device.EarOneManager
import com.taltato.earbase.control.BaseControlViewModel
import com.taltato.earbase.control.ControlItemViewModel

/** Gesture settings of the Ear(1) for its control screens, read from and written to the earbuds. */
class ControlViewModel(application: Application) : BaseControlViewModel(application) {

    /** Posts true when the taps on the ear pictures spelled [EarOneManager.EGG_MODEL_VALUE] and the egg artwork was switched. */
    val eggChangeLiveData = MutableLiveData<Boolean>()

    private var clickedEars = ""

    override fun register(extras: Bundle?) {
        super.register(extras)
        getGestureData(false)
    }

    /** Reads the gesture rows from the earbuds again. */
    fun getGestureData(refresh: Boolean) {
        // The row factory binds each row to this device's address.
        loadGestureData { ControlItemViewModel(it, getApplication(), getAddress()) }
    }

    /** A tap on the left ("0") or right ("1") ear picture; the egg sequence switches the egg artwork on or off. */
    fun clickEarImage(value: String) {
        // Keeps only the last N taps, where N is the sequence length. For example, with a length
        // of 4, a history of "0101" followed by a "1" becomes "1011".
        clickedEars = (clickedEars + value).takeLast(EarOneManager.EGG_MODEL_VALUE.length)
        if (clickedEars == EarOneManager.EGG_MODEL_VALUE) {
            // Reset so the taps that matched cannot count towards the next match.
            clickedEars = ""
            // Flips the stored choice, so repeating the sequence toggles the artwork back.
            SpUtils.setEggImage(!SpUtils.getEggImage())
            eggChangeLiveData.value = true
        }
    }
}
