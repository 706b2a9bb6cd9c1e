/*
 * Android view model base that registers itself as a TWSDevice callback when constructed and
 * unregisters when cleared; its callback methods do nothing unless a subclass overrides them.
 */
package com.taltato.corsola.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.taltato.corsola.core.protocol.CorsolaSppProtocol
import com.taltato.database.util.SpUtils
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message

open class BaseViewModel(application: Application) : AndroidViewModel(application),
    TWSDevice.Callback {

    val protocol: CorsolaSppProtocol by lazy { CorsolaSppProtocol() }

    init {
        // Reading protocol here creates it lazily; a null twsDevice skips registration.
        protocol.twsDevice?.register(this)
    }


    override fun onCleared() {
        super.onCleared()
        // A null or empty saved MAC skips unregistering.
        if (SpUtils.selectDeviceMac?.isNotEmpty() == true) {
            protocol.twsDevice?.unregister(this)
        }
    }


    override fun onConnected() {
    }

    override fun onDisconnected() {
    }

    override fun onUpdate(cmdType: Int, data: Message) {
    }

    override fun onError(code: Int, message: String?) {
    }

}
