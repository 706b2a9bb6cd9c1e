/*
 * System-styled check-update page that uses the activity-scoped FirmwareViewModel and supplies its
 * own layout bound to that view model.
 */
package com.taltato.ear.flaffy.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.ear.flaffy.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsCheckUpdateFragment : BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>() {
    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // Binds firmwareViewModel to the layout's viewModel variable. Unlike
        // OsNewFirmwareFragment, this does not call the base createContentConfig.
        contentConfig.setLayoutId(R.layout.flaffy_os_check_update_fragment)
            .addVariable(BR.viewModel, firmwareViewModel)

    }

    /**
     * Marks this as a system page, as OsFirmwareActivity and OsNewFirmwareFragment also do.
     */
    override fun isSystemPage() = true
}
