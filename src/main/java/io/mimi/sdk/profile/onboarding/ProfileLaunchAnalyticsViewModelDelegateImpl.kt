/*
 * Implements the launch-analytics callbacks by forwarding them to two tracking use cases. The
 * three auth variants share one use case and differ only in the fixed label sent along with the
 * sender. Test launches go to a separate use case with only the sender.
 */
package io.mimi.sdk.profile.onboarding

import io.mimi.sdk.profile.analytics.TrackProfileLaunchAuthUseCase
import io.mimi.sdk.profile.analytics.TrackProfileLaunchTestUseCase

internal class ProfileLaunchAnalyticsViewModelDelegateImpl(
    private val trackProfileLaunchAuthUseCase: TrackProfileLaunchAuthUseCase = TrackProfileLaunchAuthUseCase(),
    private val trackProfileLaunchTestUseCase: TrackProfileLaunchTestUseCase = TrackProfileLaunchTestUseCase(),
) : ProfileLaunchAnalyticsViewModelDelegate {
    override fun launchAuthDevice(sender: String) {
        trackProfileLaunchAuthUseCase.invoke(sender, "deviceAuthorization")
    }

    override fun launchAuthLogin(sender: String) {
        trackProfileLaunchAuthUseCase.invoke(sender, "login")
    }

    override fun launchAuthSignup(sender: String) {
        trackProfileLaunchAuthUseCase.invoke(sender, "signUp")
    }

    override fun launchTest(sender: String) {
        trackProfileLaunchTestUseCase.invoke(sender)
    }
}
