/*
 * System-variant check-update page: it marks itself as a system page, shares the host activity's
 * FirmwareViewModel, and uses its own layout.
 */
package com.taltato.ear.two.ota.os

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.ear.two.ota.FirmwareViewModel
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel

open class OsCheckUpdateFragment : BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>() {
    override fun isSystemPage(): Boolean = true
    override fun createViewModel(): BaseFirmwareViewModel {
        return ViewModelProvider(context as AppCompatActivity)[FirmwareViewModel::class.java]
    }

    /**
     * Does not call super, so this layout and the viewModel binding variable make up the whole
     * content config, and the layout reaches the shared model only through that variable.
     */
    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.ear_two_os_check_update_fragment)
            .addVariable(BR.viewModel, this.firmwareViewModel)

    }
}
