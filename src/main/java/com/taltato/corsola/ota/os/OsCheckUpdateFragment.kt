/*
 * Check-for-update page of the system-styled firmware flow, sharing the host activity's
 * FirmwareViewModel and binding it into its own layout.
 */
package com.taltato.corsola.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.corsola.ota.FirmwareViewModel
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsCheckUpdateFragment : BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel {
        // The host must be an AppCompatActivity and the fragment attached, or this cast throws.
        val activity = context as AppCompatActivity
        // Keyed on the activity, so this is the same FirmwareViewModel instance the activity
        // created.
        return ViewModelProvider(activity)[FirmwareViewModel::class.java]
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.corsola_os_check_update_fragment)
            .addVariable(BR.viewModel,firmwareViewModel)
    }

    override fun isSystemPage(): Boolean = true
}
