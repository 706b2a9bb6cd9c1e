/*
 * Describes an earbud model whose feature checks mostly return fixed answers. News support is the
 * exception: it depends on comparing the device's firmware version with a fixed version string.
 * Color, model and product ids come in through the constructor.
 */
package com.taltato.ear.twos.core.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.base.util.ext.compareVersion
import com.taltato.device.IOTDevice

open class IOTEarTwos :
    IOTDevice {

    constructor(deviceColor: DeviceColor, modelId: String = "", productId: String = "") : super(
        deviceColor,
        modelId,
        productId
    )

    /**
     * The address argument is ignored, so every address gets level 4.
     */
    override fun getANCLevel(address: String): Int = 4

    override fun isSupportNews(): Boolean =
        compareVersion(firmwareVersion, "1.0.1.54")

    override fun isSupportHighQualityAudio(): Boolean = true

    override fun isSupportAdvanceEQ(): Boolean = true

    override fun isSupportDual(): Boolean = true


    override fun isSupportEarTipFitTest(): Boolean = true

    override fun isSupportPersonalANC(): Boolean = false

    override fun isSupportPersonalSound(): Boolean = true
}
