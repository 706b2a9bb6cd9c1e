/*
 * Holds a CrobatSppProtocol for one device address and listens to its TWSDevice events, with empty
 * callbacks for subclasses to override. The protocol is built and registered at construction, can
 * be rebuilt for another address through register, and is unregistered when the model is cleared;
 * addScore reports an outcome for the current device's product.
 */
package com.taltato.crobat.base

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.taltato.crobat.core.protocol.CrobatSppProtocol
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.score.GooglePlayScoreUtil
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message

open class BaseViewModel(address: String?, application: Application) : AndroidViewModel(application), TWSDevice.Callback {

    constructor(application: Application) : this(null, application)

    var protocol: CrobatSppProtocol
    init {
        protocol = CrobatSppProtocol(address)
        protocol.getTWSDevice()?.register(this)

    }

    override fun onConnected() {

    }

    override fun onDisconnected() {

    }

    override fun onError(code: Int, message: String?) {

    }

    override fun onUpdate(cmdType: Int, data: Message) {

    }

    fun register(extras: Bundle?) {
        // The old device is unregistered first so it stops calling back into this model; a null
        // bundle or missing key gives a null address, as the one-argument constructor does.
        protocol.getTWSDevice()?.unregister(this)
        protocol = CrobatSppProtocol(extras?.getString("device_address"))
        protocol.getTWSDevice()?.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        if (!SpUtils.getSelectDeviceMac().isNullOrEmpty()) {
            // If no device is selected, no unregister is performed
            protocol.getTWSDevice()?.unregister(this)
        }

    }

    fun addScore(isSuccess : Boolean){

        val device = IOTDeviceManager.getProductByMacAddress(protocol.getAddress())
        // An unknown address yields an empty product id.
        val productId = device?.getProductId() ?: ""

        GooglePlayScoreUtil.addScore(isSuccess , productId)
    }
}
