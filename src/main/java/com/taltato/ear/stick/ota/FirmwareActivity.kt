/*
 * Binds the generic firmware activity to this module's check-update and new-firmware fragments and
 * to FirmwareViewModel, the state that the firmware flow reads.
 */
package com.taltato.ear.stick.ota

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
        // With this activity as owner, any fragment that asks the same activity's
        // ViewModelProvider for FirmwareViewModel gets this instance, upgrade type and extras
        // included.
        return ViewModelProvider(this)[FirmwareViewModel::class.java]
    }

}
