/*
 * Fits the base firmware update screen to this model by supplying its view model and adding a
 * disconnect to failure handling.
 */
package com.taltato.corsola.ota

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.ota.OTAHelper

class NewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {
    /**
     * The cast inside throws if the fragment is not attached to an AppCompatActivity.
     */
    override fun createViewModel(): BaseFirmwareViewModel {
        // Scoped to the host activity, so this fragment shares the same FirmwareViewModel instance
        // the activity created, not a fragment-local one.
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    override fun updateFailed() {
        // Base failure handling runs first; if getOTADevice returns null, no disconnect happens.
        super.updateFailed()
        // After a failed update the link to the earbuds is dropped.
        OTAHelper.getOTADevice()?.disconnect()
    }
}
