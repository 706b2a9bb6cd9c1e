/*
 * System-page variant of the firmware screen. It plugs in the Os fragments and scopes
 * FirmwareViewModel to itself, so those fragments share that instance. Like the standard activity,
 * it accepts .bin or .dfu files by either path or URI path. The class is open so it can be
 * subclassed.
 */
package com.taltato.elekid.ota.os

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.elekid.ota.FirmwareViewModel

open class OsFirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {
    override fun createNewFirmwareFragment(): OsNewFirmwareFragment {
        return OsNewFirmwareFragment()
    }

    override fun createCheckUpdateFragment(): OsCheckUpdateFragment {
        return OsCheckUpdateFragment()
    }

    public override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(this).get(FirmwareViewModel::class.java)
    }

    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        if (filePath?.endsWith(".bin") == true
            || uri?.path?.endsWith(".bin") == true
            || filePath?.endsWith(".dfu") == true
            || uri?.path?.endsWith(".dfu") == true
        ){
            return true
        }
        return false
    }

    /**
     * Marks the activity as a system page; both Os fragments return true as well, so the whole
     * flow is treated the same way.
     */
    override fun isSystemPage(): Boolean {
        return true
    }
}
