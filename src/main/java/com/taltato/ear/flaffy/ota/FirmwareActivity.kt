/*
 * Wires the standard firmware update screen to its check and update fragments and to
 * FirmwareViewModel. Both fragments fetch that view model from this activity's scope, so all three
 * share one instance. Only firmware files whose path ends in .bin or .dfu are accepted.
 */
package com.taltato.ear.flaffy.ota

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
        return ViewModelProvider(this).get(FirmwareViewModel::class.java)
    }

    /**
     * Either the file path or the Uri path may match. A null argument fails its test, so two nulls
     * return false. The check is case-sensitive, so "fw.BIN" is rejected.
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

}
