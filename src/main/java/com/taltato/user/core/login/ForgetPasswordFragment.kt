/*
 * Screen for requesting a password reset. It copies the typed email into its view model, checks
 * the format locally, then asks the server about the email while a progress bar spins. Results
 * arrive through the base class hooks: the normal-success hook hides the bar and posts state 6 to
 * the shared user-center model, the check-success hook shows the not-registered message, and codes
 * 429 and 1003 show a rate-limit snackbar.
 */
package com.taltato.user.core.login

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.taltato.user.R
import com.taltato.user.UserManager
import com.taltato.user.core.BaseUserCenterFragment
import com.taltato.user.core.UserCenterActivity
import com.taltato.user.databinding.FragmentForgotPasswordBinding

internal class ForgetPasswordFragment  : BaseUserCenterFragment<FragmentForgotPasswordBinding,ForgotPasswordModel>(),TextWatcher,View.OnFocusChangeListener {
    override fun getLayoutId(): Int = R.layout.fragment_forgot_password

    private lateinit var userManager: UserManager

    override fun obtainSpecificViewModel(): ForgotPasswordModel {
        return ViewModelProvider(this).get(ForgotPasswordModel::class.java)
    }

    override fun handleNormalSuccess() {
        showProgressBar(false, binding.requestProgress)
        userCenterModel?.postState(6)
    }

    override fun handleCheckSuccess() {
        viewModel.handleNoRegistered()
        showProgressBar(false, binding.requestProgress)
    }

    /**
     * Any other code is ignored here, so the progress bar keeps showing.
     */
    override fun handleException(code: Int) {
        when (code){
            429, 1003 -> {
                showSnackBar(true, getString(R.string.request_too_many_time))
                showProgressBar(false, binding.requestProgress)
            }
        }

    }

    override fun bindingViewMode(vm: ForgotPasswordModel) {
        binding.viewModel = vm
        // Prefills the email from the user held by the shared user-center model.
        vm.setupEmail(userCenterModel)
        userManager = UserManager.getInstance()
        // The cast requires the host activity to be UserCenterActivity.
        binding.action.ivBack.setOnClickListener {
            // activity is null when the fragment is not attached
            activity?.run {
                (this as UserCenterActivity).onBackPressed()
            }
        }
        binding.btContinue.setOnClickListener(this)
        // Registering the model as an observer delivers ON_CREATE, which loads the error strings
        // that the format check needs.
        lifecycle.addObserver(viewModel)
    }

    override fun onClick(view: View?) {
        // Without a connection the click is dropped.
        if (!isInternetAvailable()){
            return
        }
        when (view?.id) {
            R.id.bt_continue -> {
                checkEmail()
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel?.clearErrorText()
        }
    }

    private fun checkEmail() {
        viewModel?.run {
            // The field text is copied into the model first because the format check and the
            // server request both read email from there.
            val currentText = binding.etEmail.text.toString()
            email.set(currentText)
            Log.e("错误信息","点击")
            if (checkEmailFormatForInput()) {
                clearErrorText()
                checkEmailInServer()
                showProgressBar(true, binding.requestProgress)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        if (viewModel.email.get().isNullOrEmpty()) {
            viewModel.clearErrorText()
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
