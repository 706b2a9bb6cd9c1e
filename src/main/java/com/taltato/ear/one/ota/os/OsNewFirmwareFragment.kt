/*
 * Update page of the system firmware flow. It shares the host activity's FirmwareViewModel, puts
 * its own layout over the base configuration, stops the OTA slice service before an update starts,
 * and on reconnect hands off to OsFirmwareResultActivity marked as a success.
 */
package com.taltato.ear.one.ota.os

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBinding
import com.taltato.ear.one.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseFirmwareActivity
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.OsFirmwareResultActivity
import com.taltato.earbase.ota.slice.OTASliceManager

open class OsNewFirmwareFragment : BaseFirmwareUpdateFragment<BaseNewFirmwareFragmentBinding>() {
    override fun isSystemPage(): Boolean {
        return true
    }

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // super runs first so this layout id overrides whatever the base configuration sets.
        super.createContentConfig(contentConfig)
        contentConfig.setLayoutId { R.layout.ear_one_os_new_firmware_fragment }
    }

    override fun updateDownloadError() {
    }

    override fun updateFailed() {
    }

    override fun onClickUpdate() {
        OTASliceManager.stopService()
        super.onClickUpdate()
    }

    override fun updateReconnecting() {
        // Only when hosted by a firmware activity: the result screen gets the device address and
        // SUCCESS set to true, then this activity finishes so going back does not return to it.
        if(activity is BaseFirmwareActivity<*>) {
            val intent = Intent(activity, OsFirmwareResultActivity::class.java)
            val bundle = Bundle()
            bundle.putString("device_address",
                baseFirmwareViewModel.address)
            bundle.putBoolean("SUCCESS", true)
            intent.putExtras(bundle)
            activity?.startActivity(intent)
            activity?.finish()
        }
    }
}
