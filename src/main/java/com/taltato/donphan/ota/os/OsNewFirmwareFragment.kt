/*
 * Update-progress fragment for the system-page flow: it keeps the base content setup but with its
 * own layout, empties the base download-error, reconnecting and failure handling, and stops the
 * slice service before an update starts.
 */
package com.taltato.donphan.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.donphan.ota.FirmwareViewModel
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.slice.OTASliceManager

/**
 * @description  固件升级页面
 */
open class OsNewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>(){

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // super runs first, so this layout id is set after anything the base config sets.
        super.createContentConfig(contentConfig)
        contentConfig.setLayoutId(R.layout.donphan_os_new_firmware_fragment)
    }

    /**
     * Empty override, so the base handling for this state does not run.
     */
    override fun updateDownloadError() {
    }

    override fun updateReconnecting() {
    }

    override fun updateFailed() {
    }

    override fun isSystemPage(): Boolean {
        return true
    }

    override fun onClickUpdate() {
        // Called before super, so it happens ahead of the base update handling.
        OTASliceManager.stopService()
        super.onClickUpdate()
    }
}
