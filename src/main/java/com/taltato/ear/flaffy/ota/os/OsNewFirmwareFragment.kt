/*
 * System-styled update fragment with its own layout. It stops OTASliceManager's service before an
 * update starts and leaves the base handlers for download errors, reconnecting and failure empty.
 */
package com.taltato.ear.flaffy.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.ear.flaffy.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.slice.OTASliceManager

open class OsNewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {
    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }


    override fun updateDownloadError() {
        //do nothing
    }


    override fun createContentConfig(contentConfig: BaseConfig) {
        super.createContentConfig(contentConfig)
        // Set after the base configuration runs, so this layout id is the last one applied.
        contentConfig.setLayoutId(R.layout.flaffy_os_new_firmware_fragment)
    }

    override fun onClickUpdate() {
        // Stopped before super.onClickUpdate, so the service is halted before the base update flow
        // begins.
        OTASliceManager.stopService()
        super.onClickUpdate()

    }

    override fun updateReconnecting() {
        //do nothing
    }

    /**
     * Unlike NewFirmwareFragment, a failure here neither calls super nor disconnects the OTA
     * device.
     */
    override fun updateFailed() {
        //do nothing
    }

    override fun isSystemPage() = true

}
