/*
 * Check-update fragment for the system-page variant. It shares the activity's FirmwareViewModel,
 * uses its own layout with that view model bound as the viewModel data-binding variable, and
 * reports itself as a system page.
 */
package com.taltato.elekid.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.elekid.ota.FirmwareViewModel

open class OsCheckUpdateFragment : BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>() {
    override fun createViewModel(): BaseFirmwareViewModel {
        val baseAC = context as AppCompatActivity
        return ViewModelProvider(baseAC).get(FirmwareViewModel::class.java)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // super is not called, so only this layout and this variable are set here;
        // firmwareViewModel comes from the base class.
        contentConfig
            .setLayoutId(R.layout.elekid_os_check_update_fragment)
            .addVariable(BR.viewModel, firmwareViewModel)
    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
