/*
 * Sign-up bottom sheet running a five-step flow from welcome through details, password and terms
 * to the result.
 */
package io.mimi.sdk.authflow.fragment

import io.mimi.sdk.authflow.step.signup.details.SignUpDetailsStep
import io.mimi.sdk.authflow.step.signup.password.SignUpPasswordStep
import io.mimi.sdk.authflow.step.signup.result.SignUpResultStep
import io.mimi.sdk.authflow.step.signup.terms.SignUpTermsStep
import io.mimi.sdk.authflow.step.signup.welcome.SignUpWelcomeStep
import io.mimi.sdk.ux.flow.Flow

internal class SignUpDialogFragment : FlowedBottomSheetDialogFragment() {

    companion object {

        fun instance(): SignUpDialogFragment = SignUpDialogFragment()

    }

    /**
     * Step order here sets the sign-up screen order, and the sheet dismisses when going back from
     * welcome or finishing the result step.
     */
    override fun getFlow() = Flow.of(
        SignUpWelcomeStep(),
        SignUpDetailsStep(),
        SignUpPasswordStep(),
        SignUpTermsStep(),
        SignUpResultStep()
    )

}
