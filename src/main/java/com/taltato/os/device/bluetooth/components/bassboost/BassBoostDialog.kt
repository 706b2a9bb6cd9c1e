/*
 * Bottom popup for turning bass boost on or off and setting its level. onCreate gets the
 * activity-scoped BassBoostViewModel, clears its observers, initialises its controller and binds
 * it to the layout. It then mirrors the switch state into the tab selection and level visibility.
 * Tab clicks go back to the view model through setTwsBassBoost, and onShow picks the title and
 * summary by device type.
 */
package com.taltato.os.device.bluetooth.components.bassboost

import android.app.Activity
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged

import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.base.util.AppGlobals
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BassBoostDialogBinding
import com.taltato.earbase.anc.NoiseControlClickListener

class BassBoostDialog : ForBottomPopupWindow<BassBoostDialogBinding>(R.layout.bass_boost_dialog),
    NoiseControlClickListener {
    var viewModel: BassBoostViewModel? = null
    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: BassBoostDialogBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        // Scoped to the activity, the view model outlives this popup, so observers registered
        // earlier are removed before new ones are added.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(BassBoostViewModel::class.java)
        viewModel?.removeAllObservers()
        viewModel?.initController(null)
        binding.setVariable(BR.viewModel, viewModel)
        // distinctUntilChanged skips repeated equal values, so the tabs and level views change
        // only when the switch actually flips.
        viewModel?.bassBoostSwitch?.distinctUntilChanged()?.observe(this) {
            if(it) {
                binding.llTab.selectNoiseTab(0)
                binding.bassBoostLevel.visibility = View.VISIBLE
                binding.bassBoostLevelTest.visibility = View.VISIBLE
            } else {
                binding.llTab.selectNoiseTab(1)
                // INVISIBLE hides the level views but keeps their layout space.
                binding.bassBoostLevel.visibility = View.INVISIBLE
                binding.bassBoostLevelTest.visibility = View.INVISIBLE
            }
        }
        // Tab order must stay On then Off, because the observer above and onClickTab both treat
        // index 0 as on.
        val tabs = arrayOf(Triple(R.string.common_on,R.drawable.ic_bass_boost_on_selector,0), Triple(R.string.anc_noise_off,R.drawable.ic_bass_boost_off_selector,0))
        val indicatorItems = arrayOf(Pair(R.string.anc_noise_off,0))
        binding.llTab.configNoiseTab(tabs)
        binding.llTab.configNoiseLevelView(indicatorItems)
        binding.llTab.setNoiseControlClickListener(this)
        viewModel?.controller?.setSeekBarListener(binding.bassBoostSeekbar)
    }

    override fun onShow() {
        super.onShow()
        // A true isCmfText swaps in a different title and hides the summary. A null view model
        // falls to the else branch.
        if(viewModel?.iotDevice?.isCmfText == true) {
            binding?.tvAnc?.text = AppGlobals.get()?.getText(R.string.home_ultra_boost)
            binding?.tvBassBoostSummary?.visibility = View.GONE
        } else {
            binding?.tvAnc?.text = AppGlobals.get()?.getText(R.string.nothing_bass_boost)
            binding?.tvBassBoostSummary?.visibility = View.VISIBLE
        }
    }

    override fun onClickTab(index: Int, command: Int) {
        // Index 0 (On) enables bass boost, and any other index disables it.
        viewModel?.setTwsBassBoost(index == 0)
    }

    override fun onClickLevel(index: Int, command: Int) {

    }
}
