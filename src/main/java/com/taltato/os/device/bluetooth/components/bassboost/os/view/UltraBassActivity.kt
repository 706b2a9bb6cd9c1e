/*
 * Runs the ultra bass screen. It gets an UltraViewModel, has it build its controller from the
 * launch intent's extras, and binds the view model and this activity into the ultra_bass_activity
 * layout. The seek bar and the switch click are both passed to that controller. When no device is
 * found, the controller is null and both calls do nothing.
 */
package com.taltato.os.device.bluetooth.components.bassboost.os.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.UltraBassActivityBinding
import kotlinx.coroutines.launch

class UltraBassActivity : BaseActivity<UltraBassActivityBinding>() {

    var viewModel: UltraViewModel? = null

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setSubTitle(getString(R.string.home_ultra_boost))
    }


    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this).get(UltraViewModel::class.java)
        viewModel?.initController(intent?.extras)
        contentConfig.setLayoutId(R.layout.ultra_bass_activity)
            .addVariable(BR.viewModel, viewModel!!)
            .addVariable(BR.eventHandler, this)
    }


    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // If createContentConfig has not yet set viewModel, this is skipped and the seek bar gets
        // no listener.
        viewModel?.controller?.setSeekBarListener(mBinding.bassBoostSeekbar)
    }

    override fun isSystemPage(): Boolean {
        return true
    }

    fun onClickChangeSwitch(view: View) {
        // The work is launched in lifecycleScope, so it is cancelled once the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel?.controller?.onClickSwitchGapSwitch(view)
        }
    }

}
