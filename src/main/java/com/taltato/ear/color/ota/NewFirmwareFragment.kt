/*
 * Firmware update fragment that reuses the host activity's FirmwareViewModel and, after the base
 * failure handling, disconnects the current OTA device.
 */
package com.taltato.ear.color.ota

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.ota.OTAHelper

class NewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    /**
     * The safe call skips the disconnect when no OTA device is returned, and super runs before it.
     */
    override fun updateFailed() {
        super.updateFailed()
        OTAHelper.getOTADevice()?.disconnect()
    }
}
