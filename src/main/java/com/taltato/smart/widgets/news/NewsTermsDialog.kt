/*
 * Shows a news terms dialog with clickable links to the AI terms of service and the privacy
 * policy. A caller passes a Boolean callback to show, and the cancel or agree handler reports the
 * choice through it before dismissing. onStart sizes the window, blocks outside-touch dismissal
 * and builds the linked text.
 */
package com.taltato.smart.widgets.news

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ScreenUtils
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.setBoldClickableText
import com.taltato.base.util.ext.startAIService
import com.taltato.base.util.ext.startPrivacyPolicy
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseDialogFragment
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.NewsTermsDialogBinding

import kotlin.math.min

class NewsTermsDialog : BaseDialogFragment<NewsTermsDialogBinding>() {

    /**
     * Set only by the three-argument show. If the dialog is shown another way, both buttons just
     * dismiss it.
     */
    private var agreeAction: ((Boolean) -> Unit)? = null

    override fun createContentConfig(contentConfig: BaseConfig) {
        // Exposes this dialog to the layout's data binding as eventHandler.
        contentConfig.setLayoutId(R.layout.news_terms_dialog)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        super.onInitContentBinding(rootBinding)
        // Both the window and the root view are made transparent so only the layout's own
        // background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rootBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onStart() {
        super.onStart()
        // Width is the smaller of screen width minus the margin and the fixed width. With a
        // density of 3 on a 1080px screen, that is min(1080 - 144, 1098) = 936.
        val minWidth = min(
            ScreenUtils.getScreenWidth() - dp2px(mBinding.root.context, WINDOW_MARGIN),
            dp2px(mBinding.root.context, WIDTH_SIZE)
        )
        dialog?.window?.setLayout(minWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The user must pick a button, because tapping outside does not close the dialog.
        dialog?.setCanceledOnTouchOutside(false)

        val helpMessage = activity?.getString(
            R.string.news_privacy,
            activity?.getString(R.string.ai_terms_of_service)
        ) + "\n\n" + activity?.getString(
            R.string.news_privacy_policy,
            activity?.getString(R.string.privacy_policy)
        )

        // The link names are bolded and made clickable. The click handler compares the tapped text
        // with the privacy policy string, and any other link opens the AI terms.
        mBinding.tvSummary.setBoldClickableText(
            helpMessage,
            intArrayOf(R.string.ai_terms_of_service, R.string.privacy_policy),

            onBoldClickListener = { str, _ ->
                if (str == getString(R.string.privacy_policy)) {
                    activity?.startPrivacyPolicy()
                } else {
                    activity?.startAIService(getString(R.string.ai_terms_of_service))
                }
            }
        )
    }

    /**
     * Reports false before dismissing.
     */
    fun onClickCancel() {
        agreeAction?.invoke(false)
        dismiss()
    }

    /**
     * Reports true before dismissing.
     */
    fun onClickAgree() {
        agreeAction?.invoke(true)
        dismiss()
    }

    fun show(manager: FragmentManager, tag: String?, action: (Boolean) -> Unit) {
        agreeAction = action
        show(manager, tag)
    }

    companion object {
        const val WINDOW_MARGIN = 48f
        const val WIDTH_SIZE = 366f

        fun newInstance() = NewsTermsDialog()
    }
}
