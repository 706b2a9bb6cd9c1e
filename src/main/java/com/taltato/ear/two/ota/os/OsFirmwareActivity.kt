/*
 * System-variant firmware activity: it matches FirmwareActivity but marks itself as a system page
 * and builds the Os fragments, which read the activity-scoped FirmwareViewModel created here.
 */
package com.taltato.ear.two.ota.os

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.ear.two.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsFirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {
    override fun isSystemPage(): Boolean = true
    override fun createNewFirmwareFragment(): OsNewFirmwareFragment {
        return OsNewFirmwareFragment()
    }

    override fun createCheckUpdateFragment(): OsCheckUpdateFragment {
        return OsCheckUpdateFragment()
    }

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(this)[FirmwareViewModel::class.java]
    }

    /**
     * Same test as FirmwareActivity: it returns true if the path or URI path ends with ".bin" or
     * ".dfu", checked case-sensitively. "a.dfu" passes, while "a.DFU" and a URI whose path is null
     * do not.
     */
    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        if (filePath != null && filePath.endsWith(".bin")) return true
        if (uri != null && (uri.path?.endsWith(".bin") == true)) return true
        if (filePath != null && filePath.endsWith(".dfu")) return true
        if (uri != null && (uri.path?.endsWith(".dfu") == true)) return true
        return false
    }
}
