/*
 * Builds the login, sign-up and connect-device dialog fragments and shows each one on the given
 * activity's support fragment manager under its own fixed tag.
 */
package io.mimi.sdk.authflow

import androidx.fragment.app.FragmentActivity
import io.mimi.sdk.authflow.fragment.ConnectDeviceDialogFragment
import io.mimi.sdk.authflow.fragment.LoginDialogFragment
import io.mimi.sdk.authflow.fragment.SignUpDialogFragment

object AuthFlow {
    fun showLoginDialog(
            activity: FragmentActivity,
            user: String? = null,
            pass: String? = null,
            openedFromSignUp: Boolean = false
    ) {
        // The credentials and the sign-up flag go to the fragment factory as given, so null and
        // false pass through unchanged.
        val loginFragment = LoginDialogFragment.instance(user, pass, openedFromSignUp)
        loginFragment.show(activity.supportFragmentManager, "auth_flow_login")
    }

    fun showSignUpDialog(activity: FragmentActivity) {
        val signUpFragment = SignUpDialogFragment.instance()
        // Each call shows a new instance, and nothing here checks whether a dialog with this tag
        // is already showing.
        signUpFragment.show(activity.supportFragmentManager, "auth_flow_register")
    }

    fun showConnectDeviceDialog(activity: FragmentActivity) {
        val connectDeviceDialog = ConnectDeviceDialogFragment.instance()
        connectDeviceDialog.show(activity.supportFragmentManager, "auth_flow_connectdevice")
    }
}
