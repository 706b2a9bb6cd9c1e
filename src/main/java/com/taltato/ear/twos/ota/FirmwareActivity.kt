/*
 * Firmware update screen for Ear (2) outside the system pages. It plugs this package's check and
 * update fragments into the shared base flow, supplies the FirmwareViewModel, and accepts only
 * .bin or .dfu files.
 */
package com.taltato.ear.twos.ota

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

/**
 *
 * 固件升级页面.
 * - 检查更新使用 [CheckUpdateFragment]
 * - 新固件信息及升级使用 [NewFirmwareFragment]
 *
 */
class FirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {

    override fun createNewFirmwareFragment(): NewFirmwareFragment {
        return NewFirmwareFragment()
    }

    override fun createCheckUpdateFragment(): CheckUpdateFragment {
        return CheckUpdateFragment()
    }

    override fun createViewModel(): BaseFirmwareViewModel {
        // Scoped to this activity, so fragments asking the same provider get this same instance.
        return ViewModelProvider(this).get(FirmwareViewModel::class.java)
    }

    /**
     * Matching is case-sensitive and either source may match: "fw.bin" or a uri path ending ".dfu"
     * passes, while "fw.BIN", "fw.zip" or both null returns false.
     */
    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        if (filePath?.endsWith(".bin") == true || uri?.path?.endsWith(".bin") == true) {
            return true
        }
        if (filePath?.endsWith(".dfu") == true || uri?.path?.endsWith(".dfu") == true) {
            return true
        }
        return false
    }
}
