/*
 * Supplies the firmware-update screen's parts to the shared base activity: the two update
 * fragments, an activity-scoped FirmwareViewModel, and the rule for which picked files count as
 * firmware.
 */
package com.taltato.espeon.ota

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {
    override fun createNewFirmwareFragment(): NewFirmwareFragment {
        return NewFirmwareFragment()
    }

    override fun createCheckUpdateFragment(): CheckUpdateFragment {
        return CheckUpdateFragment()
    }

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(this)[FirmwareViewModel::class.java]
    }

    /**
     * Accepts when the path or the Uri's path ends in .bin or .dfu, case-sensitively; both null
     * gives false.
     */
    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        return filePath?.endsWith(".bin") == true
                || uri?.path?.endsWith(".bin") == true
                || filePath?.endsWith(".dfu") == true
                || uri?.path?.endsWith(".dfu") == true
    }
}
