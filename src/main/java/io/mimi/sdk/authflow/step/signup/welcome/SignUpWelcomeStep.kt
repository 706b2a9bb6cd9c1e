/*
 * Runs the welcome step of the sign-up flow. onCreate wires the content section to three actions:
 * starting the login sub-flow, going back, and going forward. It also sends start-of-sign-up and
 * landing analytics. A "login_success" key in the current step's bundle marks a login finished
 * from this screen. When that key is present, onResume leaves the step and onDestroy skips the
 * finish-sign-up event.
 */
package io.mimi.sdk.authflow.step.signup.welcome

import android.app.Activity
import io.mimi.sdk.authflow.fragment.loginFlow
import io.mimi.sdk.authflow.step.signup.common.TrackAuthFlowFinishSignUpUseCase
import io.mimi.sdk.authflow.step.signup.common.TrackAuthFlowFinishSignUpUseCaseImpl
import io.mimi.sdk.authflow.step.signup.common.TrackAuthFlowStartSignUpUseCase
import io.mimi.sdk.authflow.step.signup.common.TrackAuthFlowStartSignUpUseCaseImpl
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.Step
import io.mimi.sdk.ux.flow.view.Section

internal class SignUpWelcomeStep(
    private val trackAuthFlowStartSignUpUseCase: TrackAuthFlowStartSignUpUseCase = TrackAuthFlowStartSignUpUseCaseImpl(),
    private val trackAuthFlowFinishSignUpUseCase: TrackAuthFlowFinishSignUpUseCase = TrackAuthFlowFinishSignUpUseCaseImpl(),
    private val trackSignUpLandingAppearUseCase: TrackSignUpLandingAppearUseCase = TrackSignUpLandingAppearUseCaseImpl()
) : Step() {

    private lateinit var contentSection: SignUpWelcomeContentSection

    override val contentSectionCls = SignUpWelcomeContentSection::class

    override fun onCreate(
        activity: Activity,
        header: Section?,
        content: Section?,
        footer: Section?
    ) {
        super.onCreate(activity, header, content, footer)

        // The cast throws if content is null or any other section type, so contentSectionCls must
        // keep matching this class.
        contentSection = content as SignUpWelcomeContentSection

        // The callbacks are passed in the section's order: login, close, then next.
        contentSection.initializeViews(
            ::loginBtnPressed,
            ::close,
            { flowCoordinator.jumpTo(FlowLocation.Next) }
        )

        triggerOnceForStep { trackAuthFlowStartSignUpUseCase() }
        // The landing event is skipped when the step is created after a successful login.
        if (!hasLoginSucceeded()) {
            trackSignUpLandingAppearUseCase()
        }
    }

    override fun onResume() {
        super.onResume()
        // After the login sub-flow returns, a present "login_success" key makes the step jump to
        // the previous location.
        if (hasLoginSucceeded()) {
            close()
        }
    }

    private fun loginBtnPressed() {
        // The login sub-flow is started with openedFromSignUp set to true.
        flowCoordinator.startSubFlow(loginFlow(openedFromSignUp = true))
    }

    override fun onDestroy() {
        // The finish-sign-up event is sent only inside triggerIfAtRoot, and only when no login
        // success is recorded.
        triggerIfAtRoot {
            if (!hasLoginSucceeded()) {
                trackAuthFlowFinishSignUpUseCase()
            }
        }
        super.onDestroy()
    }

    /**
     * Only the key's presence counts; its value is never read.
     */
    private fun hasLoginSucceeded(): Boolean = flowCoordinator.currentStep().bundle.containsKey("login_success")

    private fun close() {
        flowCoordinator.jumpTo(FlowLocation.Previous)
    }
}
