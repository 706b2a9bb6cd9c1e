/*
 * Update fragment for the system firmware screen. It shares the activity-scoped FirmwareViewModel,
 * sets its own layout after the base config, and stops the slice service before the base update
 * flow begins.
 */
package com.taltato.crobat.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.crobat.ota.FirmwareViewModel
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.slice.OTASliceManager

open class OsNewFirmwareFragment: BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>(){
    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(this.context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }

    /**
     * Left empty, like updateDownloadError and updateFailed, so the base handling for these states
     * does not run in this fragment.
     */
    override fun updateReconnecting() {

    }

    override fun updateDownloadError() {

    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // Calling super first keeps its settings, and the layout id set next is the last one
        // applied.
        super.createContentConfig(contentConfig)
        contentConfig.setLayoutId(R.layout.crobat_os_new_firmware_fragment)
    }

    override fun updateFailed() {

    }

    override fun onClickUpdate() {
        OTASliceManager.stopService()
        super.onClickUpdate()
    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
