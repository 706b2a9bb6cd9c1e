/*
 * Shows the screen after a password reset, with a Continue button and a back arrow.
 * `bindingViewMode` ties the view model to the layout and copies the email from the shared
 * `userCenterModel`. It also registers the view model as a lifecycle observer. Continue posts
 * state 1 to `userCenterModel`, and back defers to the activity. The three result handlers are
 * empty.
 */
package com.taltato.user.core.login

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.taltato.user.R
import com.taltato.user.UserManager
import com.taltato.user.core.BaseUserCenterFragment
import com.taltato.user.databinding.FragmentResetPasswordResultBinding

class ResetPasswordResultFragment :
        BaseUserCenterFragment<FragmentResetPasswordResultBinding, ForgotPasswordModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_reset_password_result

    private lateinit var userManager: UserManager

    override fun onClick(v: View?) {
        // Without a connection, even Continue is ignored.
        if (!isInternetAvailable()) return
        when (v?.id) {
            R.id.bt_continue -> {
                goHome()
            }
        }
    }

    override fun bindingViewMode(vm: ForgotPasswordModel) {
        binding.viewModel = vm
        vm.setupEmail(userCenterModel)
        userManager = UserManager.getInstance()
        binding.action.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.btContinue.setOnClickListener(this)
        // This registration lets the view model's lifecycle callbacks run.
        lifecycle.addObserver(viewModel)
    }

    private fun goHome() {
        userCenterModel?.postState(1)
    }

    override fun obtainSpecificViewModel(): ForgotPasswordModel {
        return ViewModelProvider(this).get(ForgotPasswordModel::class.java)
    }

    override fun handleException(code: Int) {

    }

    override fun handleNormalSuccess() {
    }

    override fun handleCheckSuccess() {
    }
}
