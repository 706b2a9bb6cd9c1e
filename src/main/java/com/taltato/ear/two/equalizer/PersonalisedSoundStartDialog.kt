/*
 * Shows a bottom popup introducing personalised sound, with a title built from a fixed device name
 * and two bulleted benefit lines. Get started dismisses the popup, launches MimiSdkActivity and
 * then notifies the optional onClickListener. Later only dismisses.
 */
package com.taltato.ear.two.equalizer

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.ear.R
import com.taltato.ear.databinding.EarPersonalisedSoundStartDialogBinding
import com.taltato.ear.two.mimi.MimiSdkActivity

class PersonalisedSoundStartDialog : ForBottomPopupWindow<EarPersonalisedSoundStartDialogBinding>(R.layout.ear_personalised_sound_start_dialog){
    var context: ComponentActivity? = null

    /**
     * This listener is invoked after the SDK launch with a null view, so it must not rely on its
     * argument.
     */
    var onClickListener: View.OnClickListener? = null

    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: EarPersonalisedSoundStartDialogBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        // The host must be an AppCompatActivity, or this cast throws.
        context = activity as AppCompatActivity
        binding.setEventHandler(this)
        val deviceName = "Ear (2)"
        val title = activity.getString(R.string.adapt_hearing, deviceName)
        binding.tvSummaryHead.text = title
        // The first bullet starts on a new line, and the second is preceded by a blank line.
        val profile = "\n• ${activity.getString(R.string.personalised_sound_benefit_1_detial)}"
        val model = "\n\n• ${activity.getString(R.string.personalised_sound_benefit_2_detail)}"
        binding.tvSummary.text = profile + model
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
