/*
 * Keeps exactly one callback registration on the protocol's TWSDevice. The init registers with the
 * default protocol, register(extras) moves the registration to a protocol for the given address,
 * and onCleared removes whichever one is current. The callbacks are empty here, for subclasses to
 * override.
 */
package com.taltato.ear.two.base

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.taltato.ear.two.core.protocol.EarTwoSppProtocol
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message

/**
 * Base of the Ear(2) Mimi view models: the SPP protocol of the selected earbuds (a subclass may
 * point it at another address), whose events it listens to until cleared, and whether the Mimi
 * data is still to be loaded for the first time.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application),
    TWSDevice.Callback {

    var protocol: EarTwoSppProtocol = EarTwoSppProtocol()

    /** Address of the earbuds [protocol] speaks to; empty for the selected device. */
    var mAddress: String = ""

    /** True until the first Mimi data has been loaded. */
    var isFirst: Boolean = true

    init {
        protocol.getTWSDevice()?.register(this)
    }

    /** Points [protocol] at the earbuds named in the launching extras ("device_address"), if any. */
    open fun register(extras: Bundle?) {
        val address = extras?.getString("device_address")
        if (address.isNullOrEmpty()) return
        // Unregistering first stops the old device from calling back into this model after the
        // switch.
        protocol.getTWSDevice()?.unregister(this)
        mAddress = address
        protocol = EarTwoSppProtocol(address)
        protocol.getTWSDevice()?.register(this)
    }

    override fun onConnected() {
    }

    override fun onDisconnected() {
    }

    override fun onUpdate(cmdType: Int, data: Message) {
    }

    override fun onError(code: Int, message: String?) {
    }

    override fun onCleared() {
        super.onCleared()
        // Uses the current protocol, so after a switch it removes the registration that register
        // made.
        protocol.getTWSDevice()?.unregister(this)
    }
}
