/*
 * Two one-off events: the issues are loaded, and a test retake is requested.
 */
package io.mimi.sdk.profile.results.issues

internal sealed class TestResultIssuesDialogEvents {
    object Initialized : TestResultIssuesDialogEvents()
    object RetakeTest : TestResultIssuesDialogEvents()
}
