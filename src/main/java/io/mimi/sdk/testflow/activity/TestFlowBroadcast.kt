/*
 * Sends each life-cycle event as a broadcast limited to the sending app's package.
 */
package io.mimi.sdk.testflow.activity

import android.content.Context
import android.content.Intent

/**
 * Test flow life-cycle events, sent as app-local broadcasts whose action is the enum name
 * prefixed with the package of this class.
 */
enum class TestFlowBroadcast {
    ACTION_START,
    ACTION_PAUSE,
    ACTION_RESUME,
    ACTION_FINISH,
    ACTION_TEST_SUBMITTED,
    ACTION_TEST_SUBMISSION_FAILED;

    /**
     * For ACTION_FINISH this gives "io.mimi.sdk.testflow.ACTION_FINISH"; a receiver must register
     * for that exact string.
     */
    val action: String get() = "io.mimi.sdk.testflow.$name"

    fun send(context: Context) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}
