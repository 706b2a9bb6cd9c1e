/*
 * Update-progress fragment for the system-page screen. It shares the activity's FirmwareViewModel
 * and swaps in its own layout on top of the base config. It stops the slice service before
 * starting an update, and leaves download errors, reconnects and failures unhandled.
 */
package com.taltato.elekid.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.slice.OTASliceManager
import com.taltato.elekid.ota.FirmwareViewModel

open class OsNewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel {
        val baseAC = context as AppCompatActivity
        return ViewModelProvider(baseAC).get(FirmwareViewModel::class.java)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // super runs first, so the layout id set below is applied after whatever the base
        // configures.
        super.createContentConfig(contentConfig)
        contentConfig.setLayoutId(
            R.layout.elekid_os_new_firmware_fragment
        )
    }
    
    override fun updateDownloadError() {
        // 不做处理
    }

    override fun updateReconnecting() {
        // 不做处理
    }

    override fun updateFailed() {
        // 不做处理
    }

    override fun onClickUpdate() {
        // The slice service is stopped before super.onClickUpdate, so it is halted by the time the
        // base update flow starts.
        OTASliceManager.stopService()
        super.onClickUpdate()
    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
