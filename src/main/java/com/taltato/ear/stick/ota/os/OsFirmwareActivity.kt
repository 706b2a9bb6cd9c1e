/*
 * System-styled firmware activity that plugs in the Os variants of both fragments, owns the shared
 * FirmwareViewModel and reports itself as a system page.
 */
package com.taltato.ear.stick.ota.os

import androidx.lifecycle.ViewModelProvider

import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.ear.stick.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsFirmwareActivity : BaseFirmwareActivity<BaseFirmwareActivityBinding>() {

    override fun createNewFirmwareFragment(): OsNewFirmwareFragment {
        return OsNewFirmwareFragment()
    }

    override fun createCheckUpdateFragment(): OsCheckUpdateFragment {
        return OsCheckUpdateFragment()
    }

    override fun createViewModel(): BaseFirmwareViewModel {
        // This instance is the one that OsCheckUpdateFragment and OsNewFirmwareFragment get back
        // through their activity-scoped providers.
        return ViewModelProvider(this)[FirmwareViewModel::class.java]
    }

    override fun isSystemPage(): Boolean {
        return true
    }

}
