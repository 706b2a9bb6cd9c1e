/*
 * Holds the observable fields the header layout binds to. It turns a connection state and a busy
 * flag into which of the two buttons is shown and whether they can be pressed.
 */
package com.taltato.os.device.bluetooth.adapter

import android.net.Uri
import androidx.databinding.ObservableField
import com.taltato.ear.R

/**
 * The header row of the device detail list: name and summary, the case picture, and the
 * connect / disconnect buttons (only the one that applies is shown, and it is disabled while the
 * device is busy or a request is under way).
 */
class HeaderViewModel(order: Int) : NormalItemViewModel(order) {
    override val itemViewType: Int get() = R.layout.os_advanced_bt_entity_header

    val caseUri = ObservableField<Uri?>()
    val connectVisible = ObservableField(true)
    val disConnectVisible = ObservableField(false)
    val connectEnable = ObservableField(true)
    val disConnectEnable = ObservableField(true)

    /** The connection state the header was first shown with (null until known). */
    var defaultConnected: Boolean? = null
        private set

    fun updateConnectStatus(connected: Boolean?) {
        // Null counts as disconnected, so the connect button is shown while the state is unknown.
        val isConnected = connected == true
        connectVisible.set(!isConnected)
        disConnectVisible.set(isConnected)
    }

    fun updateDefaultConnectStatus(connected: Boolean?) {
        // Only the first non-null state is kept; a null argument leaves the field open for a later
        // call.
        if (defaultConnected == null) defaultConnected = connected
    }

    fun updateButtonEnable(isBusy: Boolean) {
        connectEnable.set(!isBusy)
        disConnectEnable.set(!isBusy)
    }
}
