/*
 * Sets up the standard firmware-update screen by supplying its two fragments and its view model,
 * and by deciding which picked files are accepted.
 */
package com.taltato.elekid.ota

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

    public override fun createViewModel(): BaseFirmwareViewModel {
        // The view model is scoped to this activity, so fragments that request FirmwareViewModel
        // from the same activity get this same instance.
        return ViewModelProvider(this).get(FirmwareViewModel::class.java)
    }

    /**
     * A file passes if either the path or the URI path ends in .bin or .dfu; for example, a null
     * filePath with a URI path ending firmware.dfu returns true.
     */
    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        if (filePath?.endsWith(".bin") == true || uri?.path?.endsWith(".bin") == true
                || filePath?.endsWith(".dfu") == true || uri?.path?.endsWith(".dfu") == true){
            return true
        }
        return false
    }
}
