/*
 * Update fragment for the os flow. It shares the activity's FirmwareViewModel, uses the os layout,
 * stops the OTA slice service before starting an update, and empties the reconnecting,
 * download-error and failure hooks so the base views for them are skipped.
 */
package com.taltato.ear.twos.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.ear.twos.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.slice.OTASliceManager

open class OsNewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel {
        // Requires an AppCompatActivity host; the activity's shared instance is returned.
        return ViewModelProvider(context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        super.createContentConfig(contentConfig)
        // Set after super, so this layout id is the last one applied while other base config
        // stays.
        contentConfig.setLayoutId(R.layout.ear_twos_os_new_firmware_fragment)
    }

    // 点击更新时, 停止 OTASlice 服务
    override fun onClickUpdate() {
        // Called before super, so the stop is requested before the base update flow runs.
        OTASliceManager.stopService()
        super.onClickUpdate()
    }

    override fun isSystemPage(): Boolean {
        return true
    }

    override fun updateReconnecting() {
        //不显示重连title
    }


    override fun updateDownloadError() {
        //不显示 update_failed page
    }

    /**
     * Unlike the non-os fragment, super is skipped and the OTA device is not disconnected here.
     */
    override fun updateFailed() {
        //不显示 update_failed page
    }
}
