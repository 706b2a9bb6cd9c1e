/*
 * Hosts this module's firmware update screens, creating its update and check fragments and an
 * activity-scoped FirmwareViewModel that the fragments look up from the same activity.
 */
package com.taltato.ear.color.ota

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
     * Case-sensitive suffix check on either source: a null path with URI path /a/fw.dfu returns
     * true, while FW.BIN or two nulls return false.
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
