/*
 * Update page of the system-styled flow: it reuses the base update fragment's content setup with
 * its own layout, and stops the OTA slice service before passing the update click to the base
 * class.
 */
package com.taltato.corsola.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.corsola.ota.FirmwareViewModel
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.slice.OTASliceManager

open class OsNewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel {
        val activity = context as AppCompatActivity
        return ViewModelProvider(activity)[FirmwareViewModel::class.java]
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // Base setup runs first so the layout id set on the next line is the one kept.
        super.createContentConfig(contentConfig)
        contentConfig.setLayoutId(R.layout.corsola_os_new_firmware_fragment)
    }

    override fun updateFailed() {
    }

    override fun updateReconnecting() {
    }

    override fun updateDownloadError() {
    }

    override fun onClickUpdate() {
        // Stopped before the base handler runs, so the slice service is already down when the
        // update begins.
        OTASliceManager.stopService()
        super.onClickUpdate()
    }

    override fun isSystemPage(): Boolean = true
}
