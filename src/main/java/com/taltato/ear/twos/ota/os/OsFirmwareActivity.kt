/*
 * Firmware update screen used inside the Ear (2) os system pages. It wires the os check and update
 * fragments into the base flow, supplies the shared FirmwareViewModel, accepts .bin or .dfu files,
 * and is marked a system page.
 */
package com.taltato.ear.twos.ota.os

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.ear.twos.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

/**
 *
 * Ear (2) os 中的固件升级页面
 *
 */
open class OsFirmwareActivity :BaseFirmwareActivity<BaseFirmwareActivityBinding>(){
    override fun createNewFirmwareFragment(): OsNewFirmwareFragment {
        return OsNewFirmwareFragment()
    }

    override fun createCheckUpdateFragment(): OsCheckUpdateFragment {
        return OsCheckUpdateFragment()
    }

    override fun createViewModel(): BaseFirmwareViewModel {
        // Both os fragments fetch this same activity-scoped instance, so state set here is seen by
        // them.
        return ViewModelProvider(this).get(FirmwareViewModel::class.java)
    }

    /**
     * Case-sensitive suffix check on the file path or the uri path: "a.dfu" passes, "a.DFU" and
     * two nulls fail.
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

    override fun isSystemPage(): Boolean {
        return true
    }
}
