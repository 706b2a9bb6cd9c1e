/*
 * System-page check-update fragment that reuses the activity's FirmwareViewModel and shows its own
 * layout with that view model bound.
 */
package com.taltato.espeon.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.espeon.ota.FirmwareViewModel

open class OsCheckUpdateFragment : BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>() {
    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // super is not called, so the config carries only this layout and the single viewModel
        // binding variable.
        contentConfig.setLayoutId(R.layout.espeon_os_check_update_fragment)
            .addVariable(com.taltato.ear.BR.viewModel, firmwareViewModel)
    }

    override fun isSystemPage(): Boolean = true
}
