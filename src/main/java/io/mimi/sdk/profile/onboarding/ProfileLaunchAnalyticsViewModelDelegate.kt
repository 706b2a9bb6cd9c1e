/*
 * Declares launch-analytics callbacks, each taking the sender of the launch.
 */
package io.mimi.sdk.profile.onboarding

interface ProfileLaunchAnalyticsViewModelDelegate {
    fun launchAuthDevice(sender: String)
    fun launchAuthLogin(sender: String)
    fun launchAuthSignup(sender: String)
    fun launchTest(sender: String)
}
