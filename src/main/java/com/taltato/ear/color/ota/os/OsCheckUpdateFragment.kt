/*
 * System-page version of the check-update fragment, which draws its own layout and binds the
 * shared firmware view model into it.
 */
package com.taltato.ear.color.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.color.ota.FirmwareViewModel
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsCheckUpdateFragment : BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>() {

    override fun createViewModel(): BaseFirmwareViewModel {
        // Casting context ties the lookup to the host activity, so this fragment gets the
        // FirmwareViewModel instance that activity created; it throws if not attached to an
        // AppCompatActivity.
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.ear_color_os_check_update_fragment)
                .addVariable(BR.viewModel, firmwareViewModel)
    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
