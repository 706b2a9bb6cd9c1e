/*
 * Sets up the firmware update screen with its two fragments and an activity-scoped
 * FirmwareViewModel, and accepts firmware files by their suffix.
 */
package com.taltato.crobat.ota

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareActivity: BaseFirmwareActivity<BaseFirmwareActivityBinding>(){
    override fun createNewFirmwareFragment(): NewFirmwareFragment {
        return NewFirmwareFragment()
    }

    override fun createCheckUpdateFragment(): CheckUpdateFragment {
        return CheckUpdateFragment()
    }

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(this).get(FirmwareViewModel::class.java)
    }
    /**
     * Accepts a file when either the path or the URI path ends in .bin or .dfu. A null path and a
     * null URI give false, and the match is case-sensitive, so .BIN is rejected.
     */
    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        return filePath?.endsWith(".bin") == true || uri?.path?.endsWith(".bin") == true
                || filePath?.endsWith(".dfu") == true || uri?.path?.endsWith(".dfu") == true
    }
}
