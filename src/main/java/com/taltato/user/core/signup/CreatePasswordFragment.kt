/*
 * Collects the new account's password, submits signup, and on success opens WelcomePage and
 * finishes the hosting activity. On a continue click, it copies the user stored in
 * userCenterModel.newUser by the email step into the view model and stores the typed password. It
 * then runs the format check, and only if that passes calls signUp and shows the progress bar. An
 * HTTP_PARAMS_ERROR turns into the sign-up failure text, and focusing the password field clears
 * any error text. bindingViewMode wires the listeners and registers the view model as a lifecycle
 * observer.
 */
package com.taltato.user.core.signup

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.taltato.user.R
import com.taltato.user.network.HTTP_PARAMS_ERROR
import com.taltato.user.core.BaseUserCenterFragment
import com.taltato.user.core.UserCenterActivity
import com.taltato.user.databinding.FragmentSignupInputPasswordBinding
import com.taltato.user.util.togglePasswordTransformation

class CreatePasswordFragment :
    BaseUserCenterFragment<FragmentSignupInputPasswordBinding, CreatePasswordViewModel>(),
    View.OnClickListener, View.OnFocusChangeListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_signup_input_password
    }

    override fun handleCheckSuccess() {

    }

    /**
     * Hides the progress bar for every error code, but only HTTP_PARAMS_ERROR shows the sign-up
     * failure text; other codes leave the current message as it is.
     */
    override fun handleException(code: Int) {
        showProgressBar(false, binding.signUpProgress)
        when (code) {
            HTTP_PARAMS_ERROR -> {
                viewModel.signUpFail()
            }
        }
    }

    override fun handleNormalSuccess() {
        viewModel.clearErrorText()
        signUpSuccess()
    }

    override fun onClick(v: View?) {
        // Returns before any validation or request, so nothing on screen changes for this click.
        if (!isInternetAvailable()) {
            return
        }
        when (v?.id) {
            R.id.bt_continue -> {
                viewModel?.let {
                    // newUser is read again on every click, so signUp sends whatever the email
                    // step last stored there.
                    it.user.set(userCenterModel.newUser.get())
                    val password = binding.etPassword.text.toString()
                    if (password !== it.password.get()) {
                        it.password.set(password)
                    }
                    // A failed check sets the error message in the view model and sends no
                    // request, so the progress bar is never shown for invalid input.
                    if (it.checkPasswordFormat()) {
                        it.signUp()
                        showProgressBar(true, binding.signUpProgress)
                    }
                }
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel.clearErrorText()
        }
    }

    override fun bindingViewMode(vm: CreatePasswordViewModel) {
        binding.viewModel = vm
        binding.btContinue.setOnClickListener(this)
        binding.etPassword.onFocusChangeListener = this
        binding.action.ivBack.setOnClickListener {
            activity?.let {
                (it as UserCenterActivity).onBackPressed()
            }
        }
        // Applied once at bind time and again on each tap of the show-password icon, each time
        // passing the view model's passwordDisplayImage.
        binding.etPassword.togglePasswordTransformation(viewModel.passwordDisplayImage)
        binding.showPasswordIcon.setOnClickListener {
            binding.etPassword.togglePasswordTransformation(viewModel.passwordDisplayImage)
        }
        // Needed so CreatePasswordViewModel.onCreate loads the error strings that
        // checkPasswordFormat and signUpFail read from lateinit fields.
        lifecycle.addObserver(viewModel) //自动检测Lifecycle状态并执行对应的方法
    }

    override fun obtainSpecificViewModel(): CreatePasswordViewModel {
        // Scoped to this fragment, so the password state lasts as long as this fragment's
        // ViewModelStore.
        return ViewModelProvider(this).get(CreatePasswordViewModel::class.java)
    }

    private fun signUpSuccess() {
        showProgressBar(false, binding.signUpProgress)
        welcome()
    }

    /**
     * Finishing the activity after starting WelcomePage keeps back navigation from returning to
     * the signup screens; nothing happens if the fragment is detached.
     */
    private fun welcome() {
        activity?.let {
            startActivity(Intent(it, WelcomePage::class.java))
            it.finish()
        }
    }
}
