/*
 * Supplies the shared firmware activity with this package's check-update and new-firmware
 * fragments and its FirmwareViewModel.
 */
package com.taltato.ear.one.ota

import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {

    override fun createNewFirmwareFragment(): NewFirmwareFragment = NewFirmwareFragment()

    override fun createCheckUpdateFragment(): CheckUpdateFragment = CheckUpdateFragment()

    /**
     * ViewModelProvider keyed on this activity returns one FirmwareViewModel per activity, kept
     * across configuration changes.
     */
    override fun createViewModel(): BaseFirmwareViewModel = ViewModelProvider(this).get(FirmwareViewModel::class.java)

}
