/*
 * Update fragment that shares the activity's FirmwareViewModel, disconnects the OTA device when an
 * update fails, and picks its confirmation text by whether another OTA is running.
 */
package com.taltato.crobat.ota

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.ota.OTAHelper

class NewFirmwareFragment: BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>(){
    /**
     * Set only in createViewModel; until then it is null and showUpdateDialog uses the headphone
     * message.
     */
    var viewModel: BaseFirmwareViewModel? = null
    override fun createViewModel(): BaseFirmwareViewModel {
        // Scoped to the hosting activity, so this is the instance FirmwareActivity created; the
        // cast throws if the context is not an AppCompatActivity.
        val getViewModel =
            ViewModelProvider(this.context as AppCompatActivity).get(FirmwareViewModel::class.java)
        viewModel = getViewModel
        return getViewModel
    }

    override fun updateFailed() {
        super.updateFailed()
        OTAHelper.getOTADevice()?.disconnect()
    }

    override fun showUpdateDialog(positiveAction: () -> Unit) {
        // A null view model counts as false here.
        if(viewModel?.isOtherOTA() == true){
            confirmBatteryViewModel.msg.set(getString(R.string.ota_device_is_being_updated))
        }else{
            confirmBatteryViewModel.msg.set(getString(R.string.firmware_dialog_status_msg_headphone))
        }
        showConfirmMsgNoCancelDialog(confirmBatteryViewModel,{
           positiveAction.invoke()
        })
    }
}
