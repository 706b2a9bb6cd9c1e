/*
 * Drives the verification code screen of sign-up. Binding wires the code input, the resend button
 * and the back arrow, registers the view model as a lifecycle observer and starts the resend
 * countdown at once. Entering the last digit sends the code for checking. A check success moves
 * the shared user center model on to the password step, while failures show a message and mark the
 * input as wrong. Actions that need the network return early when isInternetAvailable is false.
 */
package com.taltato.user.core.signup

import android.view.View

import androidx.lifecycle.ViewModelProvider

import common.app.base.util.CommonUtils

import com.taltato.user.R
import com.taltato.user.network.HTTP_OK
import com.taltato.user.network.HTTP_REQUEST_TOO_MUCH
import com.taltato.user.network.HTTP_VERIFICATION_CODE_FAIL
import com.taltato.user.core.BaseUserCenterFragment
import com.taltato.user.core.UserCenterActivity
import com.taltato.user.databinding.FragmentSignupInputVerifyCodeBinding
import com.taltato.user.network.bean.UserApi
import com.taltato.base.wiget.verify.VerifyCodeLayout

/**
 * 输入验证码的画面
 */

class VerifyCodeFragment :
    BaseUserCenterFragment<FragmentSignupInputVerifyCodeBinding, VerifyCodeViewMode>(),
    VerifyCodeLayout.OnInputEventListener {

    override fun onInput() { //输入每一个字符就执行
    }

    override fun onFinish() { //输入最后一个字符执行
        if (!isInternetAvailable()) return
        // When the shared new user has no email nothing is checked, yet the progress bar below
        // still appears.
        userCenterModel.newUser.get()?.email?.let {
            viewModel?.checkVerifyCode(
                it,
                binding.vcCodeView.inputCode
            )
        }
        showProgressBar(true, binding.signUpProgress)
    }

    override fun bindingViewMode(viewModel: VerifyCodeViewMode) {
        binding.vcCodeView.setOnNumberInputListener(this)
        binding.tvSendAgain.setOnClickListener(this)
        binding.viewModel = viewModel
        binding.action.ivBack.setOnClickListener {
            activity?.let {
                (it as UserCenterActivity).onBackPressed()
            }
        }
        // Registering the observer is what makes the view model's ON_CREATE and ON_DESTROY
        // handlers run, setting the first button colour and stopping the timer.
        lifecycle.addObserver(viewModel)
        viewModel.sendCodeSuccess.observe(this, {
            if (it) showSnackBar(true, getString(R.string.verify_code_send), true)
        })
        // The countdown starts and the sent message shows as soon as the screen binds, without a
        // send request from this fragment.
        viewModel.countdownTime()
        showSnackBar(true, getString(R.string.verify_code_send), true)
        viewModel.colorSelect.observe(this, {
            // countdownTime sets SEND_COLOR_MODIFY, so each countdown start recolours the send
            // text for the current theme.
            if (it == VerifyCodeViewMode.SEND_COLOR_MODIFY) {
                context?.let {
                    // Picks the night or day send colour from CommonUtils.isDarkMode on the current context.
                    if (CommonUtils.isDarkMode(it)) {
                        viewModel.sendTextColor.set(it.resources.getColor(R.color.nt_send_button_night_color))
                    } else {
                        viewModel.sendTextColor.set(it.resources.getColor(R.color.nt_send_button_color))
                    }
                }
            }
        })
    }

    private fun inputPassword() {
        // Hands the flow on through the shared model with state 3, then hides the progress bar.
        userCenterModel?.postState(3)
        showProgressBar(false, binding.signUpProgress)
    }

    override fun obtainSpecificViewModel(): VerifyCodeViewMode =
        ViewModelProvider(this).get(VerifyCodeViewMode::class.java)

    override fun getLayoutId() = R.layout.fragment_signup_input_verify_code

	override fun handleCheckSuccess() {
		inputPassword()
		showProgressBar(false, binding.signUpProgress)
	}

	override fun handleNormalSuccess() {
		showProgressBar(false, binding.signUpProgress)
		
	}

    override fun handleException(code: Int) {
        when (code) {
            HTTP_REQUEST_TOO_MUCH -> {
                showSnackBar(true, getString(R.string.sign_up_too_many_time))
            }
            HTTP_VERIFICATION_CODE_FAIL -> {
                showSnackBar(true, getString(R.string.sign_up_wrong_verification_code))
            }
            HTTP_OK -> {
                showSnackBar(true, getString(R.string.sign_up_wrong_verification_code))
            }
        }
        // Whatever the code, including ones with no matching branch, the input is marked wrong and
        // the progress bar hidden.
        binding.vcCodeView.setErrorStatus()
        showProgressBar(false, binding.signUpProgress)
    }

    override fun onClick(v: View?) {
        if (!isInternetAvailable()) {
            return
        }
        when (v?.id) {
            R.id.tv_send_again -> {
                (userCenterModel.newUser.get() as UserApi?)?.email?.let {
                    viewModel?.sendVerifyCode(it)
                }
                showProgressBar(true, binding.signUpProgress)
            }
        }
    }

}
