/*
 * Shows a bottom popup for choosing the earbuds' noise mode and level. onCreate takes an
 * activity-scoped ANCViewModel, binds it, and sets up the tabs with the mode commands. It then
 * asks the view model for the current mode. The noiseModelIndex observer turns the reported mode
 * back into tab selections, and clicks send mode commands through updateNoiseMode. Popup lifecycle
 * events are forwarded to the view model, and the popup needs an AppCompatActivity host.
 */
package com.taltato.elekid.anc

import android.app.Activity
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.ear.R
import com.taltato.ear.databinding.EarElekidNoiseCancellationDialogBinding
import com.taltato.earbase.anc.NoiseControlClickListener

class ANCDialog : ForBottomPopupWindow<EarElekidNoiseCancellationDialogBinding>(
    R.layout.ear_elekid_noise_cancellation_dialog
), NoiseControlClickListener {

    var viewModel: ANCViewModel? = null
    var mActivity: Activity? = null
    var callback: PopDismiss? = null
    /**
     * Set to true by the observer whenever it handles a known mode value.
     */
    var changeHeight: Boolean = false

    /**
     * The view model is scoped to the activity and outlives the popup, so onCleared is called on
     * it directly when the popup closes.
     */
    override fun onDismiss() {
        super.onDismiss()
        viewModel?.onCleared()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        viewModel?.markStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        viewModel?.markStop()
    }

    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: EarElekidNoiseCancellationDialogBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        // The cast throws ClassCastException when the host is not an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity)[ANCViewModel::class.java]
        binding.eventHandler = this
        binding.viewModel = viewModel

        // Values 1 to 4 select the first noise tab and level position value minus one, so 3
        // selects level position 2, whose command is also 3. Value 7 selects the transparency tab
        // and 5 selects off. Other values are ignored.
        viewModel!!.noiseModelIndex.observe(this) {
            // Negative values are skipped, as are any updates that arrive while the popup is not
            // showing.
            if (it >= 0 && mShowing) {
                when (it) {
                    4 -> {
                        binding.llTab.selectNoiseTab(0)
                        binding.llTab.selectLevelTab(3)
                        changeHeight = true
                    }

                    3 -> {
                        binding.llTab.selectNoiseTab(0)
                        binding.llTab.selectLevelTab(2)
                        changeHeight = true
                    }

                    2 -> {
                        binding.llTab.selectNoiseTab(0)
                        binding.llTab.selectLevelTab(1)
                        changeHeight = true
                    }

                    1 -> {
                        binding.llTab.selectNoiseTab(0)
                        binding.llTab.selectLevelTab(0)
                        changeHeight = true
                    }

                    7 -> {
                        binding.llTab.selectNoiseTab(1)
                        changeHeight = true
                    }

                    5 -> {
                        binding.llTab.selectNoiseTab(2)
                        changeHeight = true
                    }
                }
            }
        }

        // Each entry gives a label, an icon and a command, and its position is the index passed to
        // onClickTab.
        binding.llTab.configNoiseTab(
            arrayOf(
                Triple(
                    R.string.anc_noise_cancellation_single_line,
                    R.drawable.ic_noise_on_selector,
                    1
                ),
                Triple(
                    R.string.anc_noise_transparency,
                    R.drawable.ic_noise_trans_selector,
                    7
                ),
                Triple(
                    R.string.anc_noise_off,
                    R.drawable.ic_noise_off_selector,
                    5
                )
            )
        )
        // The level commands 1 to 4 are the same values the observer maps back to level positions
        // 0 to 3.
        binding.llTab.configNoiseLevelView(
            arrayOf(
                Pair(R.string.anc_noise_high, 1),
                Pair(R.string.anc_noise_mid, 2),
                Pair(R.string.anc_noise_low, 3),
                Pair(R.string.anc_noise_adaptive, 4)
            )
        )
        binding.llTab.setNoiseControlClickListener(this)

        // Asks for the current mode so the observer can preselect the matching tabs.
        viewModel!!.getNoiseReduction()

        this@ANCDialog.mActivity = activity
    }

    override fun dismissListener() {
        callback?.close()
    }

    override fun onClickTab(index: Int, command: Int) {
        // The noise cancellation tab ignores its configured command 1 and sends whatever
        // getNoiseOpenSelectMode returns.
        if (index == 0) {
            viewModel!!.updateNoiseMode(viewModel!!.getNoiseOpenSelectMode())
        } else {
            viewModel!!.updateNoiseMode(command)
        }
    }

    override fun onClickLevel(index: Int, command: Int) {
        viewModel?.updateNoiseMode(command)
    }

    /**
     * Implemented by the caller and run through dismissListener.
     */
    interface PopDismiss {
        fun close()
    }

    companion object {
        const val THREE = 3
    }

}
