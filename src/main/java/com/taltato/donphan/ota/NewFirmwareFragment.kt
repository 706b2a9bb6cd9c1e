/*
 * Update-progress fragment for the plain flow: it shares the host activity's FirmwareViewModel
 * and, after the base failure handling, also disconnects the OTA device.
 */
package com.taltato.donphan.ota

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.ota.OTAHelper

class NewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>(){

    override fun createViewModel(): BaseFirmwareViewModel {
        // The host must be an AppCompatActivity, or the cast throws.
        return ViewModelProvider(context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }

    override fun updateFailed() {
        super.updateFailed()
        // Nothing happens when getOTADevice returns null.
        OTAHelper.getOTADevice()?.disconnect()
    }
}
