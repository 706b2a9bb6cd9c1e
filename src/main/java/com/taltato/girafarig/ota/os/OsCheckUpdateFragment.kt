/*
 * Check-update fragment for the system variant. It reports itself as a system page, shares the
 * hosting activity's FirmwareViewModel, and sets its own layout with that model bound to it.
 */
package com.taltato.girafarig.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.girafarig.ota.FirmwareViewModel

open class OsCheckUpdateFragment : BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>() {
    override fun isSystemPage(): Boolean {
        return true
    }

    override fun createViewModel(): BaseFirmwareViewModel =
        ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]

    /**
     * Super is not called, so only this layout id and the viewModel variable are set.
     * firmwareViewModel is the inherited model and is bound to the layout as BR.viewModel.
     */
    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig
            .setLayoutId(R.layout.girafarig_os_check_update_fragment)
            .addVariable(BR.viewModel, firmwareViewModel)
    }

}
