/*
 * System-page variant of the firmware screen. It creates the Os fragments and an activity-scoped
 * FirmwareViewModel that those fragments request too, and it accepts the same .bin and .dfu files
 * as FirmwareActivity.
 */
package com.taltato.crobat.ota.os

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.crobat.ota.FirmwareViewModel
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsFirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>(){
    override fun createNewFirmwareFragment(): OsNewFirmwareFragment {
        return OsNewFirmwareFragment()
    }

    override fun createCheckUpdateFragment(): OsCheckUpdateFragment {
        return OsCheckUpdateFragment()
    }

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(this).get(FirmwareViewModel::class.java)
    }
    /**
     * Case-sensitive suffix match on either the file path or the URI path; if both are null the
     * result is false.
     */
    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        return filePath?.endsWith(".bin") == true || uri?.path?.endsWith(".bin") == true
                || filePath?.endsWith(".dfu") == true || uri?.path?.endsWith(".dfu") == true
    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
