/*
 * The base registration picks the device first, and only then are the rows read. A reset writes
 * each default on an IO coroutine, one blocking setSync per gesture, and then rereads the rows
 * from the main thread.
 */
package com.taltato.ear.two.control

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.taltato.core.ext.keyConfiguration
import com.taltato.earbase.control.BaseControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.ControlItemViewModel
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Gesture settings of the Ear(2) for its control screens, read from and written to the earbuds;
 * the rows are read when the screen registers, and can be put back to their default operations.
 */
class ControlViewModel(application: Application) : BaseControlViewModel(application) {

    override fun register(extras: Bundle?) {
        super.register(extras)
        getGestureData(false)
    }

    /** Reads the gesture rows from the earbuds again. */
    fun getGestureData(refresh: Boolean) {
        loadGestureData { ControlItemViewModel(it, getApplication(), getAddress()) }
    }

    /** Writes every gesture's default operation to the earbuds, then reads the rows again. */
    fun resetGestureData() {
        // The rows are copied into a new list before the coroutine starts, so it works on the rows
        // as they were when the reset was asked for.
        val rows = (leftGestureData + rightGestureData).filterIsInstance<ControlGestureViewModel>()
        viewModelScope.launch(Dispatchers.IO) {
            // A default operation of 0 is skipped, so such rows keep their current setting.
            rows.filter { it.defaultOperation != 0 }.forEach {
                // Changes only the operation and keeps the rest of the row's options.
                val operation = it.options.copy(operation = it.defaultOperation)
                getTwsDevice()?.keyConfiguration()
                    ?.setSync(ControlConfigurationEntity(operation).obtainDataPacket())
            }
            // Rereads only after every write has returned.
            withContext(Dispatchers.Main) { getGestureData(true) }
        }
    }
}
