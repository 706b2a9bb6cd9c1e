/*
 * Hosts the firmware-update screen: gives the base activity its two fragments, an activity-scoped
 * FirmwareViewModel that those fragments share, and the rule for which picked files count as
 * firmware.
 */
package com.taltato.ear.two.ota

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {

    override fun createNewFirmwareFragment(): NewFirmwareFragment {
        return NewFirmwareFragment()
    }

    override fun createCheckUpdateFragment(): CheckUpdateFragment {
        return CheckUpdateFragment()
    }

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(this)[FirmwareViewModel::class.java]
    }

    /**
     * Accepts a file if the path or URI path ends in ".bin" or ".dfu". Matching is case-sensitive,
     * so "fw.BIN" is rejected, and two nulls give false.
     */
    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        if (filePath != null && filePath.endsWith(".bin")) return true
        if (uri != null && (uri.path?.endsWith(".bin") == true)) return true
        if (filePath != null && filePath.endsWith(".dfu")) return true
        if (uri != null && (uri.path?.endsWith(".dfu") == true)) return true
        return false
    }
}
