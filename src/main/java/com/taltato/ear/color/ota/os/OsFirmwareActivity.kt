/*
 * System-page variant of the firmware activity: it builds the Os update and check fragments, which
 * share its activity-scoped FirmwareViewModel, and marks itself as a system page.
 */
package com.taltato.ear.color.ota.os

import android.net.Uri

import androidx.lifecycle.ViewModelProvider

import com.taltato.ear.color.ota.FirmwareViewModel
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsFirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {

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
     * Same rule as FirmwareActivity: true when the path or the URI path ends in lowercase .bin or
     * .dfu, e.g. fw.dfu passes and fw.zip or two nulls fail.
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
