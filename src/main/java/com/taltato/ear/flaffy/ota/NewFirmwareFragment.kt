/*
 * Update fragment for the standard firmware screen that shares the host's FirmwareViewModel and
 * drops the device link when an update fails.
 */
package com.taltato.ear.flaffy.ota

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.ota.OTAHelper

class NewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {
    override fun createViewModel(): BaseFirmwareViewModel {
        // The activity scope returns the same instance FirmwareActivity created. The context must
        // be an AppCompatActivity, or the cast throws.
        return ViewModelProvider(context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }

    override fun updateFailed() {
        super.updateFailed()
        // Runs after the base handling. If getOTADevice returns null, nothing is disconnected.
        OTAHelper.getOTADevice()?.disconnect()
    }

}
