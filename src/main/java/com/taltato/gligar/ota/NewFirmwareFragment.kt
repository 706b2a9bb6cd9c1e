/*
 * Update-progress fragment for the standard firmware flow. It reuses the activity's
 * FirmwareViewModel and, after the base failure handling, also disconnects the current OTA device.
 */
package com.taltato.gligar.ota

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.ota.OTAHelper

class NewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {


    override fun createViewModel(): BaseFirmwareViewModel {
        // Throws if the host context is not an AppCompatActivity. Using the activity as owner
        // returns the activity's own view model instance.
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    override fun updateFailed() {
        super.updateFailed()
        val otaDevice = OTAHelper.getOTADevice()
        otaDevice?.disconnect()
    }
}
