/*
 * Launches the test flow through an activity-result registry and hands the parsed result string to
 * a callback.
 */
package io.mimi.sdk.profile.testflow

import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.FragmentActivity

internal class TestFlowContractRegister(
    private val activity: FragmentActivity,
    private val activityResultRegistry: ActivityResultRegistry = activity.activityResultRegistry,
) {

    fun launchTestFlow(onResult: (String?) -> Unit) {
        // Registers under one fixed key on every call, then launches right away with no input.
        activityResultRegistry.register(REGISTRY_KEY, TestFlowContract(activity)) { onResult(it) }.launch(Unit)
    }

    companion object {
        private const val PKG = "io.mimi.sdk.profile"

        private const val REGISTRY_KEY = "${PKG}.LAUNCH_TEST_FLOW"
    }
}
