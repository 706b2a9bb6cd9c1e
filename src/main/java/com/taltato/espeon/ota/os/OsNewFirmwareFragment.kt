/*
 * System-page update fragment: it shares the activity's FirmwareViewModel, swaps in its own
 * layout, stops the slice service before an update starts, and silences the base handling of
 * download errors, reconnects and failures.
 */
package com.taltato.espeon.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.slice.OTASliceManager
import com.taltato.espeon.ota.FirmwareViewModel

open class OsNewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {
    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // super runs first so its other settings stay; setLayoutId then overrides its layout.
        super.createContentConfig(contentConfig)
        contentConfig.setLayoutId(R.layout.espeon_os_new_firmware_fragment)
    }

    override fun updateDownloadError() {
        // Do nothing
    }

    override fun updateReconnecting() {
        // Do nothing
    }

    override fun onClickUpdate() {
        OTASliceManager.stopService()
        super.onClickUpdate()
    }

    /**
     * Unlike NewFirmwareFragment, neither super nor a device disconnect runs here, so a failed
     * update keeps the connection.
     */
    override fun updateFailed() {
        // Do nothing
    }

    override fun isSystemPage(): Boolean = true
}
