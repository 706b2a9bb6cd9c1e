/*
 * Hosts SignUpTermsContentSection and moves through the flow with flowCoordinator. onCreate hands
 * the section three callbacks and records that the screen appeared. Finishing moves to the next
 * step, carries this step's bundle along and records approval. An error-banner tap jumps to step 1
 * and stores an error id under "signup_email_error". onResume shows any such id once, then removes
 * it.
 */
package io.mimi.sdk.authflow.step.signup.terms

import android.app.Activity
import io.mimi.sdk.authflow.R
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.Step
import io.mimi.sdk.ux.flow.view.Section

internal class SignUpTermsStep(
    private val trackSignUpConsentAppearUseCase: TrackSignUpConsentAppearUseCase = TrackSignUpConsentAppearUseCaseImpl(),
    private val trackSignUpConsentApprovalUseCase: TrackSignUpConsentApprovalUseCase = TrackSignUpConsentApprovalUseCaseImpl()
) : Step() {

    override val contentSectionCls = SignUpTermsContentSection::class

    private lateinit var contentSection: SignUpTermsContentSection

    override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        super.onCreate(activity, header, content, footer)
        // The content must be a SignUpTermsContentSection, or this cast throws ClassCastException.
        contentSection = content as SignUpTermsContentSection
        contentSection.initializeViews(::finishBtnPressed, ::emailInUseErrorClicked, ::close)

        trackSignUpConsentAppearUseCase.invoke()
    }

    override fun onResume() {
        super.onResume()
        // The default -1 means no pending error, so any stored id of 0 or more shows the banner.
        val emailError = flowCoordinator.currentStep().bundle.getInt("signup_email_error", -1)
        if (emailError > -1) {
            contentSection.showErrorView(emailError)
            flowCoordinator.currentStep().bundle.remove("signup_email_error")
        }
    }

    private fun finishBtnPressed() {
        // The bundle is read before jumpTo because currentStep refers to the new step afterwards.
        val nextBundle = flowCoordinator.currentStep().bundle
        flowCoordinator.jumpTo(FlowLocation.Next)
        flowCoordinator.currentStep().bundle = nextBundle
        trackSignUpConsentApprovalUseCase.invoke()
    }

    private fun emailInUseErrorClicked() {
        // The key is written into the bundle of the step that was just jumped to.
        flowCoordinator.jumpTo(FlowLocation.Step(1))
        flowCoordinator.currentStep().bundle.putInt(
            "signup_email_error",
            R.string.mimi_signup_error_accountexists
        )
    }

    private fun close() {
        flowCoordinator.jumpTo(FlowLocation.Previous)
    }
}
