/*
 * Turns a launch that carries an action id into a recorded result and a notification, then
 * finishes in onCreate whether or not an id arrived.
 */
package dev.sytetia.plus.share

import android.app.Activity
import android.os.Bundle

/**
 * Reports the chosen custom share action, then finishes.
 */
class ShareCustomActionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val actionId = intent.getStringExtra(EXTRA_ACTION_ID)
        if (!actionId.isNullOrBlank()) {
            // For an id of "copy", the stored result is "custom:copy".
            SharePlusPendingIntent.setResult("$RESULT_PREFIX$actionId")
            ShareSuccessManager.notifyCustomAction(actionId)
        }

        finish()
    }

    companion object {
        const val EXTRA_ACTION_ID = "action_id"
        const val RESULT_PREFIX = "custom:"
    }
}
