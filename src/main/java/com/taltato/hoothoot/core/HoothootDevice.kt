/*
 * Earbud device that sends its current firmware version to the server to check for firmware, and
 * builds its OTA device around a Donphan OTA process.
 */
package com.taltato.hoothoot.core

import com.taltato.donphan.core.protocol.device.DonphanOTAProcess
import com.taltato.earbase.base.AbstractNothingDevice
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult
import com.taltato.ota.device.OTADevice

class HoothootDevice(
    address: String,
    modelId: String
) : AbstractNothingDevice(address, modelId) {


  override suspend fun checkDeviceServer(): ApiResult<ServerFirmware> =
      EarDeviceRepo.checkDeviceServer(getFirmwareVersion())

  override fun createOTADevice(): OTADevice? {
    // Returns null when twsDevice or its device is absent; otherwise the process gets a link back
    // to the new OTADevice once it is built.
    return DonphanOTAProcess().let { process ->
      twsDevice?.device?.let { OTADevice(it, process) }?.apply { process.setOTADevice(this) }
    }
  }
}
