/*
 * System-variant update fragment: it uses the shared FirmwareViewModel, adds its own layout to the
 * base config, silences three base callbacks, and stops the slice service before an update starts.
 */
package com.taltato.ear.two.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.ear.two.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.slice.OTASliceManager

open class OsNewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {
    override fun isSystemPage(): Boolean = true
    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    /**
     * These three overrides skip super, so the base handling for failure, reconnecting and
     * download errors never runs here, and unlike NewFirmwareFragment no device disconnect
     * happens.
     */
    override fun updateFailed() {

    }

    override fun updateReconnecting() {

    }

    override fun updateDownloadError() {
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        super.createContentConfig(contentConfig)
        contentConfig.setLayoutId(R.layout.ear_two_os_new_firmware_fragment)
    }

    override fun onClickUpdate() {
        // The service is stopped before super.onClickUpdate(), so it is no longer running when the
        // base update flow begins.
        OTASliceManager.stopService()
        super.onClickUpdate()
    }
}
