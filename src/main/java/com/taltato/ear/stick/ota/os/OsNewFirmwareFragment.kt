/*
 * New-firmware fragment for the system-styled flow. It keeps the base content setup but swaps the
 * layout id, stops the OTA slice service before the base update starts, and gives the failure,
 * download-error and reconnecting callbacks empty bodies.
 */
package com.taltato.ear.stick.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.ear.stick.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.slice.OTASliceManager

open class OsNewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // super runs first so everything the base configures is kept, and only the layout id is
        // replaced afterwards.
        super.createContentConfig(contentConfig)
        contentConfig.setLayoutId(R.layout.ear_stick_os_new_firmware_fragment)
    }

    override fun onClickUpdate() {
        // The slice service is stopped before the base update logic runs, not after.
        OTASliceManager.stopService()
        super.onClickUpdate()
    }

    override fun isSystemPage(): Boolean {
        return true
    }

    /**
     * These empty overrides replace the base reactions to failure, download error and reconnection
     * with no action.
     */
    override fun updateFailed() {
    }

    override fun updateDownloadError() {
    }

    override fun updateReconnecting() {
    }

}
