/*
 * Open activity for the system-page firmware flow: it wires the Os fragments into the base
 * activity, keeps FirmwareViewModel and the .bin/.dfu file rule, and reports itself as a system
 * page.
 */
package com.taltato.espeon.ota.os

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.espeon.ota.FirmwareViewModel

open class OsFirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {
    override fun createNewFirmwareFragment(): OsNewFirmwareFragment {
        return OsNewFirmwareFragment()
    }

    override fun createCheckUpdateFragment(): OsCheckUpdateFragment {
        return OsCheckUpdateFragment()
    }

    override fun createViewModel(): BaseFirmwareViewModel {
        // Scoped to this activity; the Os fragments fetch through the activity and so receive this
        // same instance.
        return ViewModelProvider(this)[FirmwareViewModel::class.java]
    }

    /**
     * Same case-sensitive suffix check as FirmwareActivity.
     */
    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        return filePath?.endsWith(".bin") == true
                || uri?.path?.endsWith(".bin") == true
                || filePath?.endsWith(".dfu") == true
                || uri?.path?.endsWith(".dfu") == true
    }

    override fun isSystemPage(): Boolean = true
}
