/*
 * System-styled firmware screen that builds the Os variants of the check and update fragments. It
 * shares FirmwareViewModel with them through its own scope and accepts .bin or .dfu files.
 */
package com.taltato.ear.flaffy.ota.os

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.ear.flaffy.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsFirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {
    /**
     * The return types are narrowed to the Os fragments. Subclasses can still override these
     * because the class is open.
     */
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
     * Same case-sensitive suffix test as FirmwareActivity. A .bin match on either path returns
     * true at once; otherwise the .dfu test decides. Null paths never match.
     */
    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        if (filePath?.endsWith(".bin") == true ||
            uri?.path?.endsWith(".bin") == true
        ) {
            return true
        }
        return (filePath?.endsWith(".dfu") == true ||
                uri?.path?.endsWith(".dfu") == true)
    }

    override fun isSystemPage() = true
}
