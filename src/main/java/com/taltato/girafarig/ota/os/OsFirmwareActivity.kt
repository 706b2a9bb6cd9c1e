/*
 * System-page firmware activity. It uses the same view model and file rule as FirmwareActivity but
 * supplies the Os fragments, whose hooks for download errors, reconnection and failure are empty.
 */
package com.taltato.girafarig.ota.os

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.girafarig.ota.FirmwareViewModel

open class OsFirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {
    /**
     * Both Os fragments also return true, so the activity and its pages all report themselves as
     * system pages.
     */
    override fun isSystemPage(): Boolean {
        return true
    }

    override fun createNewFirmwareFragment() = OsNewFirmwareFragment()

    override fun createCheckUpdateFragment() = OsCheckUpdateFragment()

    override fun createViewModel(): BaseFirmwareViewModel = ViewModelProvider(this)[FirmwareViewModel::class.java]

    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        // Same rule as the non-system activity: "update.dfu" passes and "update.zip" does not.
        return filePath?.endsWith(".bin") == true || uri?.path?.endsWith(".bin") == true ||
                filePath?.endsWith(".dfu") == true || uri?.path?.endsWith(".dfu") == true
    }

}
