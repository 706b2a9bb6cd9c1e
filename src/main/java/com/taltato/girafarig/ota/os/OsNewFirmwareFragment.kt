/*
 * Update fragment for system pages. Its download-error, reconnecting and failure hooks are empty,
 * so the base handling for them never runs. It keeps the base content configuration with its own
 * layout, and it stops the slice service before an update starts.
 */
package com.taltato.girafarig.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.slice.OTASliceManager
import com.taltato.girafarig.ota.FirmwareViewModel

open class OsNewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {
    override fun isSystemPage(): Boolean {
        return true
    }

    override fun updateDownloadError() {
        // os 页面不处理下载错误
    }

    override fun updateReconnecting() {
        // os 页面不处理重连状态
    }

    override fun updateFailed() {
        // os 页面不处理升级失败
    }

    override fun createViewModel(): BaseFirmwareViewModel =
        ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]

    override fun createContentConfig(contentConfig: BaseConfig) {
        // Super runs first so its other settings remain, and the layout id set after it is the one
        // left in the config.
        super.createContentConfig(contentConfig)
        contentConfig.setLayoutId(R.layout.girafarig_os_new_firmware_fragment)
    }

    override fun onClickUpdate() {
        // The slice service is stopped before the base click handling runs, so it is already
        // stopped when the update begins.
        OTASliceManager.stopService()
        super.onClickUpdate()
    }

}
