/*
 * Update fragment that shares the activity's FirmwareViewModel and, on failure, runs the base
 * failure handling and then disconnects the current OTA device.
 */
package com.taltato.girafarig.ota

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.ota.OTAHelper

class NewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel =
        ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]


    override fun updateFailed() {
        // Base handling runs first. getOTADevice may return null, and then nothing is
        // disconnected.
        super.updateFailed()
        val oTADevice = OTAHelper.getOTADevice()
        oTADevice?.disconnect()
    }



}
