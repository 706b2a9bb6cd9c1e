/*
 * Password step of login. It copies the email and user from the shared user-center model, reads
 * the typed password on Continue, checks its length, and starts login while a progress bar shows.
 * Success opens the home screen if the fragment is still attached, and status 429 shows a dialog
 * whose buttons only dismiss it. The forget-password button posts state 5 to the shared model, and
 * the eye icon toggles the password transformation.
 */
package com.taltato.user.core.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import common.app.base.util.CommonUtils

import com.taltato.user.R
import com.taltato.user.core.BaseUserCenterFragment
import com.taltato.user.core.LimitsDialog
import com.taltato.user.core.UserCenterActivity
import com.taltato.user.databinding.FragmentLoginInputPasswordBinding
import com.taltato.user.util.togglePasswordTransformation

internal class PasswordFragment : BaseUserCenterFragment<FragmentLoginInputPasswordBinding, PasswordViewModel>(), TextWatcher {
    // shown when a request gets the 429 status
    private var alertDialog: AlertDialog? = null

    private val limitDialog: LimitsDialog by lazy { LimitsDialog() }

    override fun getLayoutId(): Int = R.layout.fragment_login_input_password

    override fun obtainSpecificViewModel(): PasswordViewModel {
        return ViewModelProvider(this).get(PasswordViewModel::class.java)
    }

    /**
     * Check success needs no handling on this screen.
     */
    override fun handleCheckSuccess() {

    }

    override fun handleNormalSuccess() {
        showProgressBar(false, binding.signUpProgress)
        // startHome needs an attached activity, so a detached fragment skips it.
        if (activity != null) {
            startHome()
        }
    }

    override fun bindingViewMode(vm: PasswordViewModel) {
        binding.viewModel = vm
        // The user and email are copied once at binding time, so later changes to the shared model
        // are not picked up here.
        userCenterModel.user?.let {
            viewModel.email.set(it.get()?.email)
            viewModel.user = it.get()
        }
        binding.btContinue.setOnClickListener(this)
        binding.showPasswordIcon.setOnClickListener(this)
        binding.etPassword.togglePasswordTransformation(viewModel.passwordDisplayImage)
        binding.btForgetPassword.setOnClickListener(this)
        // This replaces the fragment-wide listener set above, so icon clicks only toggle the
        // transformation and never reach onClick.
        binding.showPasswordIcon.setOnClickListener {
            binding.etPassword.togglePasswordTransformation(viewModel.passwordDisplayImage)
        }
        binding.action.ivBack.setOnClickListener {
            // activity is null when the fragment is not attached
            activity?.run {
                (this as UserCenterActivity).onBackPressed()
            }
        }

        lifecycle.addObserver(viewModel)
        // A null context counts as not dark, so the day icon is used.
        if (context?.let { CommonUtils.isDarkMode(it) } == true) {
            viewModel.passwordDisplayImage.set(R.drawable.ic_password_show_night)
        } else {
            viewModel.passwordDisplayImage.set(R.drawable.ic_password_show)
        }
    }

    override fun onClick(view: View?) {
        // Without a connection every click here is dropped.
        if (!isInternetAvailable()){
            return
        }
        when(view?.id) {
            R.id.bt_continue -> {
                nothingLogin()
            }
            R.id.bt_forget_password -> {
                recoveryPassword()
            }
        }
    }

    private fun nothingLogin() {
        viewModel.run {
            val currentText = binding.etPassword.text.toString()
            password.set(currentText)
            // Login starts only when the length check passes; otherwise the progress bar stays
            // hidden.
            if (checkPasswordLength()) {
                showProgressBar(true, binding.signUpProgress)
                login()
            }
        }
    }

    private fun recoveryPassword() {
        userCenterModel?.postState(5)
    }
    override fun afterTextChanged(editable: Editable?) {
        if (viewModel.password.get().isNullOrEmpty()) {
            viewModel.clearErrorHint()
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun handleException(code: Int) {
        when (code) {
            LIMITS_CODE -> {
                // With no attached activity no dialog is built, and the show call is skipped.
                alertDialog = activity?.run {
                    AlertDialog.Builder(this).apply {
                        setTitle(getString(R.string.login_limits_title))
                        setMessage(getString(R.string.login_limits_msg))
                        setPositiveButton(getString(R.string.login_limits_confirm)) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                        setNegativeButton(getString(R.string.login_limits_cancel)) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                    }.create()
                }
                alertDialog?.show()
            }
        }
        // The progress bar is hidden for every error code, not only 429.
        showProgressBar(false, binding.signUpProgress)
    }

    companion object{
        /**
         * HTTP status for too many requests.
         */
        const val LIMITS_CODE = 429
    }

}
