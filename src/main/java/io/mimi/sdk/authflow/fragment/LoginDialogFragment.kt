/*
 * Login bottom sheet whose arguments can prefill the username and password and record whether it
 * was opened from sign-up.
 */
package io.mimi.sdk.authflow.fragment

import android.os.Bundle

import io.mimi.sdk.ux.flow.Flow

internal class LoginDialogFragment : FlowedBottomSheetDialogFragment() {

    companion object {

        /**
         * Every argument is optional, and a null string is stored as-is and read back as null.
         */
        fun instance(
            user: String? = null,
            pass: String? = null,
            openedFromSignUp: Boolean = false
        ) = LoginDialogFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_USER_NAME, user)
                putString(EXTRA_PASS, pass)
                putBoolean(EXTRA_OPENED_FROM_SIGNUP, openedFromSignUp)
            }
        }

    }

    override fun getFlow(): Flow {
        val userName = arguments?.getString(EXTRA_USER_NAME)
        val pass = arguments?.getString(EXTRA_PASS)
        // Defaults to false when the fragment has no arguments.
        val openedFromSignUp = arguments?.getBoolean(EXTRA_OPENED_FROM_SIGNUP) ?: false
        return loginFlow(userName, pass, openedFromSignUp)
    }

}
