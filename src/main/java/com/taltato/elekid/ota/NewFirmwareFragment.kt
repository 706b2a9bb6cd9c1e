/*
 * Update-progress fragment for the standard screen, bound to the activity's shared
 * FirmwareViewModel. On failure it also disconnects the current OTA device. Before an update it
 * shows a confirmation dialog with no cancel button, whose message depends on whether the view
 * model reports another OTA.
 */
package com.taltato.elekid.ota

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.ota.OTAHelper

class NewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {

    var viewModel: BaseFirmwareViewModel? = null
    override fun createViewModel(): BaseFirmwareViewModel {
        val baseAC = context as AppCompatActivity
        // Keeps the instance so showUpdateDialog can read it; before this runs, viewModel is null
        // and the other-OTA check counts as false.
        viewModel = ViewModelProvider(baseAC).get(FirmwareViewModel::class.java)
        return viewModel!!
    }

    override fun updateFailed() {
        super.updateFailed()
        OTAHelper.getOTADevice()?.disconnect()
    }

    override fun showUpdateDialog(positiveAction: () -> Unit) {
        if (viewModel?.isOtherOTA() == true) {
            confirmBatteryViewModel.msg.set(getString(R.string.ota_device_is_being_updated))
        } else {
            confirmBatteryViewModel.msg.set(getString(R.string.firmware_dialog_status_msg_headphone))
        }
        showConfirmMsgNoCancelDialog(confirmBatteryViewModel, {
            positiveAction()
        })
    }
}
