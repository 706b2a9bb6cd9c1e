/*
 * Contract for a device as seen by the OTA flow: its MAC address, model id and firmware version,
 * optional OTA and TWS handles, support for sliced OTA, and a server firmware check that returns
 * an ApiResult.
 */
package com.taltato.earbase.base

import com.taltato.base.router.BaseNothingDevice
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice
import com.taltato.protocol.device.TWSDevice

interface NothingDevice : BaseNothingDevice {
    suspend fun getFirmwareVersion(): String

    fun getMacAddress(): String

    fun getModelId(): String

    val oTADevice: OTADevice?

    fun isSupportSliceOTA(): Boolean

    val twsDevice: TWSDevice?

    suspend fun checkDeviceServer(): ApiResult<ServerFirmware>
}
