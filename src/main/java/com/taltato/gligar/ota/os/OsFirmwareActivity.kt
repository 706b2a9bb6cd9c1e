/*
 * System-styled counterpart of the firmware activity. It gives the base class the Os fragments, an
 * activity-scoped FirmwareViewModel that those fragments share, and the same .bin/.dfu file rule,
 * and it reports itself as a system page.
 */
package com.taltato.gligar.ota.os

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.gligar.ota.FirmwareViewModel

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
     * Tests filePath first, then uri.path, for a case-sensitive .bin or .dfu suffix, and any
     * single match returns true. For example, filePath "a.txt" with uri path "/b/fw.bin" gives
     * true.
     */
    override fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        return if (filePath?.endsWith(".bin") == true) {
            true
        } else if (uri?.path?.endsWith(".bin") == true) {
            true
        } else if (filePath?.endsWith(".dfu") == true) {
            true
        } else if (uri?.path?.endsWith(".dfu") == true) {
            true
        } else {
            false
        }
    }

    override fun isSystemPage(): Boolean {
        return true
    }

}
