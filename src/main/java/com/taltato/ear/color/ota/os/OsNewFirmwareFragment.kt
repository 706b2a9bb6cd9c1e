/*
 * System-page firmware update fragment that shares the host activity's FirmwareViewModel, swaps in
 * its own layout, stops the slice service before starting an update, and leaves its failure,
 * download-error and reconnecting callbacks empty.
 */
package com.taltato.ear.color.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.color.ota.FirmwareViewModel
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.slice.OTASliceManager

open class OsNewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // Super runs first, so this layout id is set after the base configuration.
        super.createContentConfig(contentConfig)
        contentConfig.setLayoutId(R.layout.ear_color_os_new_firmware_fragment)
    }

    override fun onClickUpdate() {
        // The slice service is stopped before the base click handling begins.
        OTASliceManager.stopService()
        super.onClickUpdate()
    }

    override fun updateFailed() {
    }

    override fun updateDownloadError() {
    }

    override fun updateReconnecting() {
    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
