/*
 * Fallback device fixed to white, whose toString reports only its colour.
 */
package com.taltato.device

import com.taltato.base.router.device.DeviceColor

/**
 * 未知的设备
 **/
open class IOTUnknownDevice : IOTDevice(DeviceColor.WHITE, "", "") {
    override fun toString(): String = "color:$color"
}
