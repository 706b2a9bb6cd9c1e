package com.taltato.ear.stick.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.device.IOTDevice

/** An Ear(stick) colour; the colours add their pictures and version-dependent features. */
open class IOTEarStick(color: DeviceColor, modelId: String, productId: String) :
    IOTDevice(color, modelId, productId)
