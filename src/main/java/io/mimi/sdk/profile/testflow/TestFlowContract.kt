/*
 * Activity-result contract that starts the test-flow activity and returns the hearing-test results
 * string it sends back.
 */
package io.mimi.sdk.profile.testflow

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import io.mimi.sdk.testflow.activity.TestFlowActivity

internal class TestFlowContract(private val activity: Activity) : ActivityResultContract<Unit, String?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        TestFlowActivity.intent(activity)

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return when (resultCode) {
            // Null for any other result code, or when the intent or its extra is missing.
            Activity.RESULT_OK -> intent?.getStringExtra("hearing_test_results")
            else -> null
        }
    }
}
