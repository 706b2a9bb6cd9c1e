/*
 * Check-update fragment for the system-styled firmware flow. It shares the host activity's
 * FirmwareViewModel and marks itself as a system page.
 */
package com.taltato.gligar.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.gligar.ota.FirmwareViewModel

open class OsCheckUpdateFragment : BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>(){

    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    /**
     * Does not call super, so only the gligar OS layout and the viewModel binding variable set
     * here apply. firmwareViewModel is the base field bound as viewModel.
     */
    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.gligar_os_check_update_fragment)
            .addVariable(BR.viewModel, firmwareViewModel)
    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
