/*
 * Firmware activity for the system update flow: it flags itself as a system page and supplies the
 * Os fragments, which look up the FirmwareViewModel this activity creates through the same
 * activity-scoped provider.
 */
package com.taltato.ear.one.ota.os

import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.ear.one.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsFirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {

    override fun createNewFirmwareFragment(): OsNewFirmwareFragment = OsNewFirmwareFragment()

    override fun createCheckUpdateFragment(): OsCheckUpdateFragment = OsCheckUpdateFragment()

    override fun createViewModel(): BaseFirmwareViewModel = ViewModelProvider(this).get(
        FirmwareViewModel::class.java)

    override fun isSystemPage(): Boolean {
        return true
    }
}
