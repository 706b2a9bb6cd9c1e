/*
 * Supplies the shared base firmware activity with its two fragments, its view model and its
 * firmware file check. Both fragments fetch FirmwareViewModel from this activity's provider, so
 * the screen shares one model instance.
 */
package com.taltato.girafarig.ota

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {

    override fun createNewFirmwareFragment() = NewFirmwareFragment()

    override fun createCheckUpdateFragment() = CheckUpdateFragment()

    /**
     * Scoped to this activity, so fragments that ask their hosting activity's provider get this
     * same instance.
     */
    override fun createViewModel(): BaseFirmwareViewModel = ViewModelProvider(this)[FirmwareViewModel::class.java]

    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        // True when either the file path or the URI path ends in .bin or .dfu. The match is
        // case-sensitive, so "fw.BIN" fails, and two nulls give false.
        return filePath?.endsWith(".bin") == true || uri?.path?.endsWith(".bin") == true ||
                filePath?.endsWith(".dfu") == true || uri?.path?.endsWith(".dfu") == true
    }

}
