package com.taltato.earbase.os

import android.os.Bundle
import com.taltato.core.ext.firmwareVersion
import com.taltato.core.ext.personalizedAnc
import com.taltato.core.ext.remoteConfiguration
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message

/**
 * These values are private to this file and cannot be seen elsewhere in the package.
 */
private const val DEBUG_ZERO = 0

private const val DEBUG_ONE = 1

private const val DEBUG_FIVE = 5

private const val DEBUG_THREE = 3

private const val DEBUG_FOUR = 4

/**
 * Requests that the Settings-side device service sends to the earbuds, and the reply bundle that
 * it answers with.
 */
object DeviceProtocol {

    /** Reply bundle of a request: its extras (device address, key) to be answered with a value. */
    fun obtainBundle(extras: Bundle): Bundle = Bundle(extras)

    /** Device configuration (serial number...) read from the earbuds; null without a device. */
    suspend fun getSerialNumber(twsDevice: TWSDevice?): Message? =
        twsDevice?.remoteConfiguration()?.getSyncResponse()

    /** Firmware version read from the earbuds; null without a device. */
    suspend fun getVersion(twsDevice: TWSDevice?): Message? =
        twsDevice?.firmwareVersion()?.getSyncResponse()

    /** Asks for the personalised ANC state; the reply comes through the device callbacks. */
    fun getPersonalizedAnc(twsDevice: TWSDevice): Boolean =
        twsDevice.personalizedAnc().sendMessage()
}
