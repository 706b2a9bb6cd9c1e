/*
 * Bottom popup that asks the user to agree to the privacy policy before log capture. Continue is
 * enabled only while the checkbox is checked, and pressing it starts capture on the shared
 * FeedbackViewModel and closes the popup. The checkbox is cleared each time the popup is shown.
 */
package com.taltato.user.feedback

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.widget.PopupWindow
import com.taltato.base.popupwindow.ForBottomPopupWindow as BaseDialog
import com.taltato.support.utils.setLinkText
import com.taltato.user.R
import com.taltato.user.databinding.FeedbackPolicyViewBinding

class FeedbackPolicyDialog(private val viewModel: FeedbackViewModel) :
    BaseDialog<FeedbackPolicyViewBinding>(R.layout.feedback_policy_view) {

    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: FeedbackPolicyViewBinding
    ) {
        // Lets links in the checkbox's text respond to taps.
        binding.checkPolicy.movementMethod = LinkMovementMethod.getInstance()
        // Turns part of the hint text into a link that opens the web view action with the privacy
        // policy title.
        setLinkText(
            binding.policyText,
            R.string.feed_back_hint,
            R.color.nt_purple_400,
            R.string.feed_back_hint_1
        ) { _, _ ->
            activity.startActivity(
                Intent("com.bratefen.smart.action.WEBVIEW")
                    .putExtra("title", activity.getString(R.string.privacy_policy))
            )
        }
        binding.checkPolicy.setOnCheckedChangeListener { _, isChecked ->
            binding.btContinue.isEnabled = isChecked
            if (isChecked) {
                binding.btContinue.setTextColor(activity.resources.getColor(R.color.nt_surface_87_light))
            } else {
                binding.btContinue.setTextColor(activity.resources.getColor(R.color.nt_surface_87))
            }
        }
        // Passing the application context means the capture running on the worker thread holds no
        // reference to this activity.
        binding.btContinue.setOnClickListener {
            viewModel.captureLog(activity.applicationContext)
            dismiss()
        }
        binding.btCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        // Clearing the box forces fresh consent each time; if it was checked, the change listener
        // also disables Continue.
        binding?.checkPolicy?.isChecked = false
    }
}
