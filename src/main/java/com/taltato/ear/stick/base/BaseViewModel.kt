/*
 * Registers with the protocol's TWS device on creation and unregisters in onCleared; the callback
 * methods do nothing, so subclasses override the ones they need.
 */
package com.taltato.ear.stick.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.taltato.ear.stick.core.protocol.EarStickSppProtocol
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message

open class BaseViewModel(application: Application) : AndroidViewModel(application),
    TWSDevice.Callback {

    val protocol by lazy { EarStickSppProtocol() }

    init {
        // If getTWSDevice returns null nothing is registered, and the unregister in onCleared is
        // skipped the same way.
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
        protocol.getTWSDevice()?.unregister(this)
    }
}
