/*
 * Shows a bottom popup introducing personalised sound, with its header and two-item benefit
 * summary filled from string resources in onCreate. Get Started dismisses it, opens the profile
 * screen through MimiSdkActivity and then calls onClickListener, while Later only dismisses.
 */
package com.taltato.ear.twos.equalizer

import android.app.Activity
import android.view.View
import android.widget.PopupWindow

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity

import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.ear.R
import com.taltato.ear.databinding.EarTwosPersonalisedSoundStartDialogBinding
import com.taltato.ear.two.mimi.MimiSdkActivity

class PersonalisedSoundStartDialog :
    ForBottomPopupWindow<EarTwosPersonalisedSoundStartDialogBinding>(R.layout.ear_twos_personalised_sound_start_dialog) {
    var context: ComponentActivity? = null
    /**
     * Invoked with a null view after the profile screen is started.
     */
    var onClickListener: View.OnClickListener? = null
    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: EarTwosPersonalisedSoundStartDialogBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        context = activity as AppCompatActivity
        binding.eventHandler = this


        // The header resource is formatted with the fixed device name as its argument.
        val head = activity.getString(R.string.adapt_hearing, "Ear (2)")
        binding.tvSummaryHead.text = head

        val benefit1 =activity.getString(R.string.personalised_sound_benefit_1_detial)
        val benefit2 =activity.getString(R.string.personalised_sound_benefit_2_detail)
        // A leading newline, then two bullet lines separated by a blank line.
        val summary = "\n• ${benefit1}\n\n• ${benefit2}"
        binding.tvSummary.text = summary
    }

    fun onClickGetStart() {
        dismiss()
        context?.let { MimiSdkActivity.startMimiSDK(it) }
        onClickListener?.onClick(null)
    }

    fun onClickLater() {
        dismiss()
    }
}
