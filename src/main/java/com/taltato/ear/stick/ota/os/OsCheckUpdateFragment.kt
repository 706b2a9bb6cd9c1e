/*
 * Check-update fragment for the system-styled flow. It uses its own layout and binds it to the
 * FirmwareViewModel held by the host activity.
 */
package com.taltato.ear.stick.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.ear.stick.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsCheckUpdateFragment : BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel {
        // The cast throws if the host is not an AppCompatActivity. Taking the provider from the
        // activity rather than the fragment returns the activity's FirmwareViewModel, so this page
        // sees the type set by setUpgrade or setDowngrade.
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.ear_stick_os_check_update_fragment).addVariable(
            BR.viewModel, firmwareViewModel
        )
    }

    override fun isSystemPage(): Boolean {
        return true
    }

}
