/*
 * Check-update page of the system firmware flow: it marks itself a system page, takes the
 * FirmwareViewModel owned by its host activity and binds it into its own layout.
 */
package com.taltato.ear.one.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.ear.one.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsCheckUpdateFragment : BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>() {

    override fun isSystemPage(): Boolean {
        return true
    }

    override fun createViewModel(): BaseFirmwareViewModel {
        // Needs the fragment attached to an AppCompatActivity; scoping to that activity hands back
        // the same instance the activity and sibling fragments use.
        return ViewModelProvider(context as AppCompatActivity).get(FirmwareViewModel::class.java)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig
            .setLayoutId{ R.layout.ear_one_os_check_update_fragment}
            .addVariable(BR.viewModel, firmwareViewModel)
    }

}
