/*
 * Runs the first login step: the user enters an email, or picks Google or sign-up. The email path
 * first checks the format locally, then asks the server through `UserNameViewModel`. A success
 * result shows a "user not found" error. An exception with `CHECK_LOGIN_EMAIL_FAIL` hands the
 * email to `userCenterModel` and posts state 1. Google login swaps the `UserManager` strategy,
 * with the view model as listener; its result comes back on `thirdPartLoginState`.
 * `bindingViewMode` must run before any click, since it fills the lateinit `userManager`.
 */
package com.taltato.user.core.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.taltato.user.R
import com.taltato.user.network.CHECK_LOGIN_EMAIL_FAIL
import com.taltato.user.UserManager
import com.taltato.user.core.BaseUserCenterFragment
import com.taltato.user.core.UserCenterActivity
import com.taltato.user.core.strategy.GoogleStrategy
import com.taltato.user.databinding.FragmentLoginInputEmailBinding
import com.taltato.user.network.RequestState
import com.taltato.user.network.bean.UserApi

class UserNameFragment : BaseUserCenterFragment<FragmentLoginInputEmailBinding, UserNameViewModel>(), View.OnFocusChangeListener, TextWatcher {
    override fun getLayoutId(): Int = R.layout.fragment_login_input_email

    private lateinit var userManager: UserManager

    /**
     * On this screen, a successful server check means the email is not registered, so an error is
     * shown rather than moving on.
     */
    override fun handleCheckSuccess() {
        viewModel.handleNoRegistered()
        showProgressBar(false, binding.signUpProgress)
    }

    override fun handleException(code: Int) {
        // Only this code advances to the password step. Any other failure just hides the progress
        // bar.
        if (code == CHECK_LOGIN_EMAIL_FAIL) {
            inputPassword()
        }
        showProgressBar(false, binding.signUpProgress)
    }

    override fun handleNormalSuccess() {

    }

    override fun onClick(v: View?) {
        if (!isInternetAvailable()) return
        when (v?.id) {
            R.id.bt_login -> {
                nothingLogin()
            }
            R.id.ll_google -> {
                googleLogin()
            }
            R.id.bt_sign_up -> {
                gotoSignUp()
            }
        }
    }

    /**
     * Focusing the field clears any error shown for it.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel?.clearErrorText()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * `isEmpty() != false` is true both for an empty string and for null. Clearing the field
     * therefore always clears the error.
     */
    override fun afterTextChanged(s: Editable?) {
        if (viewModel.email.get()?.isEmpty() != false) {
            viewModel.clearErrorText()
        }
    }

    private fun googleLogin() {
        (activity as UserCenterActivity).showMainProgressBar(true)
        activity?.let {
            userManager.resetUserStrategy(GoogleStrategy(it).setEventListener(viewModel))
            // `login()` is called only when no user is logged in.
            if (!userManager.isLogin()) {
                userManager.login()
            }
        }
    }

    private fun inputPassword() {
        // Only the email is filled in. The `UserApi` object reaches the next step through the
        // shared `userCenterModel`.
        val user = UserApi().apply {
            email = viewModel.email.get()
        }
        userCenterModel?.apply {
            this.user.set(user)
            postState(1)
        }
    }

    private fun nothingLogin() {
        // When the format is bad, `checkEmailFormatForInput` has already set the error text, so
        // nothing more is done here.
        if (viewModel != null && viewModel.checkEmailFormatForInput()) {
            viewModel.clearErrorText()
            viewModel.checkEmailInServer()
            showProgressBar(true, binding.signUpProgress)
        }
    }

    private fun gotoSignUp() {
        userCenterModel?.postState(2)
    }

    override fun bindingViewMode(vm: UserNameViewModel) {
        binding.viewModel = vm
        userManager = UserManager.getInstance()
        binding.btLogin.setOnClickListener(this)
        binding.llGoogle.setOnClickListener(this)
        binding.btSignUp.setOnClickListener(this)
        binding.action.ivBack.setOnClickListener {
            (activity as UserCenterActivity?)?.onBackPressed()
        }
        // Every state hides the main spinner. Only `Success` closes the activity, and `Fail`
        // leaves the screen as it is.
        viewModel.thirdPartLoginState.observe(this) { state ->
            (activity as UserCenterActivity).showMainProgressBar(false)
            when (state) {
                is RequestState.Fail -> {
                }
                is RequestState.Success -> {
                    activity?.finish()
                }
                else -> {}
            }
        }
        lifecycle.addObserver(viewModel)
    }

    override fun obtainSpecificViewModel(): UserNameViewModel = ViewModelProvider(this).get(UserNameViewModel::class.java)

}
