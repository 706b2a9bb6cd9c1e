/*
 * Check-update fragment for the system-page flow: it shares the host activity's FirmwareViewModel,
 * uses its own layout with the base's firmwareViewModel bound as viewModel, and marks itself a
 * system page.
 */
package com.taltato.donphan.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.donphan.ota.FirmwareViewModel
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsCheckUpdateFragment : BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>(){

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // super is not called, so only this layout id and variable are set here.
        contentConfig
                .setLayoutId(R.layout.donphan_os_check_update_fragment)
                .addVariable(BR.viewModel, firmwareViewModel)
    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
