/*
 * Wires the base firmware screen to this app's update fragments and view model, which the base
 * activity builds through these factory methods.
 */
package com.taltato.corsola.ota

import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseFirmwareActivityBinding
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareActivity :
    BaseFirmwareActivity<BaseFirmwareActivityBinding>() {

    override fun createNewFirmwareFragment(): NewFirmwareFragment {
        return NewFirmwareFragment()
    }

    override fun createCheckUpdateFragment(): CheckUpdateFragment {
        return CheckUpdateFragment()
    }

    /**
     * Fragments that ask this activity's provider get this same instance.
     */
    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(this).get(FirmwareViewModel::class.java)
    }

}
