/*
 * Check-update fragment for the os firmware flow. It shares the activity's FirmwareViewModel,
 * swaps in the os check layout bound to that model, and marks itself a system page.
 */
package com.taltato.ear.twos.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.ear.twos.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel

/**
 *
 * os 固件升级检查页面
 */
open class OsCheckUpdateFragment: BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel {
        // Requires an AppCompatActivity host; returns the instance the activity created, not a new
        // one.
        return ViewModelProvider(context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // Super is not called, so only this layout and the single viewModel binding variable are
        // configured.
        contentConfig.setLayoutId(R.layout.ear_twos_os_check_update_fragment).addVariable(BR.viewModel, firmwareViewModel)
    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
