/*
 * System-page variant of the firmware activity: it supplies the Os fragments, the activity-scoped
 * FirmwareViewModel they fetch, and the same .bin/.dfu file filter, and reports itself as a system
 * page; it is open so it can be subclassed.
 */
package com.taltato.donphan.ota.os

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.donphan.ota.FirmwareViewModel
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
     * True when the file path or URI path ends, case-sensitively, with .bin or .dfu; both null
     * gives false.
     */
    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        return filePath?.endsWith(".bin") == true || uri?.path?.endsWith(".bin") == true
                || filePath?.endsWith(".dfu") == true || uri?.path?.endsWith(".dfu") == true
    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
