/*
 * Gives the base firmware activity its two fragments, a FirmwareViewModel and the rule for which
 * update files are accepted. The view model is scoped to this activity, so fragments that ask
 * their host for FirmwareViewModel get this same instance.
 */
package com.taltato.gligar.ota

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
     * Accepts the file when filePath or uri.path ends in .bin or .dfu, and the match is
     * case-sensitive. For example, a null filePath with uri path /a/fw.dfu gives true, and both
     * null gives false.
     */
    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        return if (filePath?.endsWith(".bin") == true) {
            true
        } else if (uri?.path?.endsWith(".bin") == true) {
            true
        } else if (filePath?.endsWith(".dfu") == true) {
            true
        } else if (uri?.path?.endsWith(".dfu") == true) {
            true
        } else {
            false
        }
    }

}
