/*
 * System-page variant of the firmware screen: the base activity builds its pages from these
 * factories, and both Os fragments resolve the same FirmwareViewModel from this activity.
 */
package com.taltato.corsola.ota.os

import androidx.lifecycle.ViewModelProvider
import com.taltato.corsola.ota.FirmwareViewModel
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsFirmwareActivity :
    BaseFirmwareActivity<BaseFirmwareActivityBinding>() {

    override fun createNewFirmwareFragment(): OsNewFirmwareFragment {
        return OsNewFirmwareFragment()
    }

    override fun createCheckUpdateFragment(): OsCheckUpdateFragment {
        return OsCheckUpdateFragment()
    }

    /**
     * Shared with OsCheckUpdateFragment and OsNewFirmwareFragment, which both ask this activity's
     * provider.
     */
    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(this).get(FirmwareViewModel::class.java)
    }

    override fun isSystemPage(): Boolean = true


}
