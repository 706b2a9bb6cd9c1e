/*
 * First signup step: collects an email, checks it with the server, requests a verification code
 * and hands the email on to the next step. A continue click is gated by clickLimit and a format
 * check before checkEmailInServer runs with the progress bar shown. A successful check marks the
 * email available and requests the code. A normal success builds a new UserApi with the email,
 * stores it in userCenterModel.newUser, and posts state 4. bindingViewMode makes two phrases of
 * the privacy hint clickable, prefills the email from arguments, and registers the view model for
 * lifecycle events.
 */
package com.taltato.user.core.signup

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.taltato.user.R
import com.taltato.user.network.HTTP_PARAMS_ERROR
import com.taltato.user.core.BaseUserCenterFragment
import com.taltato.user.core.UserCenterActivity
import com.taltato.user.databinding.FragmentSignupInputEmailBinding
import com.taltato.user.network.bean.UserApi
import com.taltato.user.util.TextClickSpan
import common.general.app.base.data.lang.support.showCommonWebViewDialog

class RegisterFragment :
    BaseUserCenterFragment<FragmentSignupInputEmailBinding, RegisterViewModel>(),
    View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Marks the email as available and requests the verification code right away.
     */
    override fun handleCheckSuccess() {
        viewModel?.emailAvailableInServer(true)
        requestCode()
    }

    /**
     * Hides the progress bar on every error; only HTTP_PARAMS_ERROR marks the email as unavailable
     * on the server.
     */
    override fun handleException(code: Int) {
        showProgressBar(false, binding.signUpProgress)
        when (code) {
            HTTP_PARAMS_ERROR -> {
                viewModel?.emailAvailableInServer(false)
            }
        }
    }

    override fun handleNormalSuccess() {
        verifyCode()
    }

    override fun onClick(v: View?) {
        if (viewModel == null) {
            return
        }
        if (!isInternetAvailable()) {
            return
        }
        when (v?.id) {
            R.id.bt_continue -> {
                // clickLimit is a one-shot gate: it is cleared before the check so repeated taps
                // are ignored, and restored only when the format check fails.
                if (!viewModel.clickLimit) {
                    return
                }
                viewModel.clickLimit = false
                if (viewModel.checkEmailFormatForInput()) {
                    viewModel.checkEmailInServer()
                    showProgressBar(true, binding.signUpProgress)
                } else {
                    viewModel.clickLimit = true
                }
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel?.clearEmailError()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_signup_input_email
    }

    override fun bindingViewMode(viewModel: RegisterViewModel) {
        val strPrivacyHint = getString(R.string.sign_up_privacy_hint)
        val strPrivacyPolicy = getString(R.string.login_privacy_policy)
        val strUserAgreement = getString(R.string.login_register_hint1)
        // If a link phrase is missing from the hint text, indexOf returns -1 and setSpan throws,
        // so both phrases must appear inside sign_up_privacy_hint in every locale.
        val indexPrivacyPolicy = strPrivacyHint.indexOf(strPrivacyPolicy)
        val indexUserAgreement = strPrivacyHint.indexOf(strUserAgreement)
        var ssBuilder = SpannableString(strPrivacyHint)
        // Tapping opens an activity through an implicit intent action, passing the privacy policy
        // title as the title extra.
        val privacySpan: TextClickSpan? = context?.resources?.let {
            //设置设为连接的字符串，并设置监听
            TextClickSpan(it.getColor(R.color.color_accent)) {
                startActivity(
                    Intent("com.bratefen.smart.action.WEBVIEW")
                        .putExtra("title", getString(R.string.privacy_policy))
                )
            }
        }

        // Example: with the hint "Read the Privacy Policy", the phrase is found at index 9, so the
        // span covers characters 9 to 23.
        ssBuilder.setSpan(
            privacySpan,
            indexPrivacyPolicy,
            strPrivacyPolicy.length + indexPrivacyPolicy,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val agreementSpan: TextClickSpan? = context?.resources?.let {
            //设置设为连接的字符串，并设置监听
            TextClickSpan(it.getColor(R.color.color_accent)){
                // Shows the user agreement dialog on the hosting activity, and only while the
                // fragment is attached.
                activity?.let {context->
                    context.showCommonWebViewDialog(R.string.nothing_user_agreement)
                }
            }
        }

        ssBuilder.setSpan(
            agreementSpan,
            indexUserAgreement,
            strUserAgreement.length + indexUserAgreement,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        //设置高亮文本的颜色，设置成透明
        binding.tvPrivacyHint.movementMethod = LinkMovementMethod.getInstance()
        // The spans respond to taps only because LinkMovementMethod was set on this view first.
        binding.tvPrivacyHint.text = ssBuilder
        binding.tvPrivacyHint.highlightColor = Color.TRANSPARENT

        binding.btContinue.setOnClickListener(this)
        //传递ViewModel给布局
        binding.viewModel = viewModel
        // Prefills the email field from the email argument, setting it only when it is not the
        // same object already held.
        arguments?.apply {
            getCharSequence("email").let {
                viewModel.email?.let { emailField ->
                    val email = it.toString()
                    if (email !== emailField.get()) {
                        emailField.set(email)
                    }
                }
            }
        }
        // Requires the host to be a UserCenterActivity; any other host makes the cast throw
        // ClassCastException.
        binding.action.ivBack.setOnClickListener {
            activity?.let {
                (it as UserCenterActivity).onBackPressed()
            }
        }
        binding.etEmail.onFocusChangeListener = this
        // Lets RegisterViewModel receive this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun obtainSpecificViewModel(): RegisterViewModel {
        return ViewModelProvider(this).get(RegisterViewModel::class.java)
    }

    /**
     * Publishes a fresh UserApi holding only the typed email as newUser, which
     * CreatePasswordFragment later copies before signup, then posts state 4.
     */
    private fun verifyCode() {
        val user = UserApi()
        user.email = binding.etEmail.text?.toString()
        userCenterModel?.let {
            val field = it.newUser
            if (user !== field.get()) {
                field.set(user)
            }
            it.postState(4)
        }
        // The progress bar is hidden even when userCenterModel is null and nothing is published.
        showProgressBar(false, binding.signUpProgress)
    }

    /**
     * Called only from handleCheckSuccess, so a code is requested only after the server check
     * succeeded.
     */
    private fun requestCode() {
        viewModel?.sendVerifyCode()
    }
}
