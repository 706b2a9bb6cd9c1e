/*
 * Sets up the forgot-password result screen. initializeViews binds the shared result layout and
 * this screen's layout to the root view, hides the title, sets the confirmation text and wires the
 * login button to close. showSuccess then plays the success animation, and it must run after
 * initializeViews.
 */
package io.mimi.sdk.authflow.step.password.result

import android.view.View
import io.mimi.sdk.ux.util.UiUtils.onClick
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.databinding.MimiContentForgotPasswordResultBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeResultBinding
import io.mimi.sdk.authflow.step.BaseContentSection
import io.mimi.sdk.ux.util.ActivityIndicator
import io.mimi.sdk.ux.util.UiUtils

internal class ForgotPasswordResultContentSection(view: View) : BaseContentSection(view) {

    private lateinit var forgotPasswordResultBinding: MimiContentForgotPasswordResultBinding
    private lateinit var resultBinding: MimiIncludeResultBinding
    override val layoutResId = R.layout.mimi_content_forgot_password_result

    /**
     * The indicator is built lazily because it reads resultBinding, which is set in
     * initializeViews. Using it before then throws an uninitialized-property error.
     */
    private val activityIndicator: ActivityIndicator by lazy {
        ActivityIndicator(resultBinding.activityIndicatorIv)
    }

    fun initializeViews(close: () -> Any) {
        super.initializeViews(true, close)
        resultBinding = MimiIncludeResultBinding.bind(rootViewForViewBindings)

        // INVISIBLE, unlike GONE, keeps the title's space in the layout.
        resultBinding.titleTv.apply { visibility = View.INVISIBLE }
        resultBinding.messageTv.apply { setText(R.string.mimi_reset_confirmation_tag) }

        forgotPasswordResultBinding =
            MimiContentForgotPasswordResultBinding.bind(rootViewForViewBindings)
        forgotPasswordResultBinding.gotoLoginButton.onClick(close)
    }

    fun showSuccess() {
        activityIndicator.showAnimation(ActivityIndicator.State.SUCCESS, false)
    }
}
