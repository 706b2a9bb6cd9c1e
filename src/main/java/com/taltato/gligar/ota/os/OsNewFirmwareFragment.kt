/*
 * Update-progress fragment for the system-styled flow. It shares the host's FirmwareViewModel,
 * swaps in its own layout, stops OTASliceManager's service before the base starts an update, and
 * silences the base reactions to download errors, failures and reconnection.
 */
package com.taltato.gligar.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.slice.OTASliceManager
import com.taltato.gligar.ota.FirmwareViewModel

open class OsNewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    /**
     * super runs first so its setup is kept, and the layout id is then overwritten with the OS
     * layout.
     */
    override fun createContentConfig(contentConfig: BaseConfig) {
        super.createContentConfig(contentConfig)
        contentConfig.setLayoutId(R.layout.gligar_os_new_firmware_fragment)
    }

    /**
     * Left empty so the base handling for this event does not run. updateFailed and
     * updateReconnecting below are emptied the same way.
     */
    override fun updateDownloadError() {
        //disable
    }

    override fun onClickUpdate() {
        OTASliceManager.stopService()
        super.onClickUpdate()
    }

    override fun isSystemPage(): Boolean {
        return true
    }

    override fun updateFailed() {
        //disable
    }

    override fun updateReconnecting() {
        //disable
    }
}
