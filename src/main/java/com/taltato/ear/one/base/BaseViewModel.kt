/*
 * Base view model that subscribes itself to the protocol's TWS device as soon as it is constructed
 * and unsubscribes when cleared. The callback methods are empty hooks for subclasses to override.
 */
package com.taltato.ear.one.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.taltato.ear.one.core.protocol.EarOneSppProtocol
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message

open class BaseViewModel(application: Application) : AndroidViewModel(application),
    TWSDevice.Callback {
    val protocol: EarOneSppProtocol by lazy {
        EarOneSppProtocol()
    }


    /**
     * register is open, so a subclass override runs here before that subclass's own properties are
     * initialized.
     */
    init {
        register()
    }

    open fun register() {
        // With no TWS device on the protocol, nothing is registered and no callbacks arrive.
        protocol.twsDevice?.register(this)
    }

    open fun unRegister() {
        protocol.twsDevice?.unregister(this)
    }


    override fun onCleared() {
        super.onCleared()
        unRegister()
    }

    override fun onUpdate(cmdType: Int, data: Message) {

    }

    override fun onConnected() {

    }

    override fun onError(code: Int, message: String?) {

    }

    override fun onDisconnected() {

    }

}
