/*
 * Update-progress fragment that reuses the host activity's FirmwareViewModel and drops the device
 * link after the base failure handling.
 */
package com.taltato.ear.two.ota

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.ota.OTAHelper

class NewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {
    override fun createViewModel(): BaseFirmwareViewModel {
        // The cast works only while attached to an AppCompatActivity, and otherwise it throws.
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    override fun updateFailed() {
        super.updateFailed()
        // If no OTA device is present, the failure path does nothing extra.
        val otaDevice = OTAHelper.getOTADevice()
        otaDevice?.disconnect()
    }
}
