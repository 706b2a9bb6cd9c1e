/*
 * Check-update fragment for the system firmware screen, using its own layout bound to the
 * activity-scoped FirmwareViewModel.
 */
package com.taltato.crobat.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.crobat.ota.FirmwareViewModel
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsCheckUpdateFragment: BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>() {
    override fun createViewModel(): BaseFirmwareViewModel {
        // Using the activity as the owner lets this fragment and OsFirmwareActivity share one
        // FirmwareViewModel.
        return ViewModelProvider(this.context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // firmwareViewModel is bound to the layout's viewModel variable so the layout's bindings
        // can read it.
        contentConfig.setLayoutId(R.layout.crobat_os_check_update_fragment)
            .addVariable(BR.viewModel, firmwareViewModel)
    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
