/*
 * Groups string resource IDs for a title, a message, and cancel, request-permission and
 * open-settings actions.
 */
package io.mimi.sdk.testflow.steps.setup.environmentmeter

data class ExplanationData(
    val title: Int,
    val message: Int,
    val cancelActionString: Int,
    var requestPermissionActionString: Int,
    var openSettingsActionString: Int
)
