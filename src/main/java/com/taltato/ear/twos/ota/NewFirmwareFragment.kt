/*
 * Update fragment that shares the activity's FirmwareViewModel and disconnects the OTA device when
 * an update fails.
 */
package com.taltato.ear.twos.ota

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.ota.OTAHelper

class NewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel {
        // Requires an AppCompatActivity host, or the cast throws; the result is the activity's
        // shared instance.
        return ViewModelProvider(context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }

    override fun updateFailed() {
        super.updateFailed()
        // Runs after the base failure handling; does nothing when no OTA device is present.
        OTAHelper.getOTADevice()?.disconnect()
    }
}
