package com.taltato.earbase.unknown

import android.app.Application
import com.taltato.device.IOTDevice
import com.taltato.earbase.equalizer.viewmodel.BaseEQViewModel
import com.taltato.earbase.unknown.device.UnknownProduct
import com.taltato.earbase.unknown.entity.UnknownFunction
import com.taltato.protocol.device.TWSDevice

/**
 * Equaliser screen of a device known only from the server white list: the base equaliser state
 * plus the product's white-list functions.
 */
class UnknownEqualizerViewModel(application: Application) : BaseEQViewModel(application) {

    val iotDevice: IOTDevice?
        get() = getIOTDevice(null)

    val twsDevice: TWSDevice?
        get() = getTWSDevice(null)

    /** The white-list functions of the product; null for a native model. */
    fun getConfig(): UnknownFunction? = (productDevice as? UnknownProduct)?.lastConfigs
}
