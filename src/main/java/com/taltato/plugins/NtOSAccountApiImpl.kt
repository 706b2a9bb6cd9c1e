/*
 * Serves the Dart method channel for system accounts. The engine binding supplies the context and
 * channel, and the activity binding supplies the activity. getSystemAccounts answers at once with
 * the account names of ACCOUNT_TYPE. chooseSystemAccount keeps its Result and starts the system
 * chooser. onActivityResult, which the host must forward, then answers it.
 */
package com.taltato.plugins

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The phone OS side of the account SDK: lists the system accounts of the user-centre type and
 * lets the user pick one with the system account chooser (answered in onActivityResult).
 */
class NtOSAccountApiImpl : MethodChannel.MethodCallHandler {
    private var context: Context? = null
    private var channel: MethodChannel? = null
    private var activity: Activity? = null
    private var pendingChoose: MethodChannel.Result? = null

    fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, CHANNEL_NAME).also { it.setMethodCallHandler(this) }
    }

    fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        context = null
    }

    fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    fun onDetachedFromActivity() {
        activity = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getSystemAccounts" -> {
                // Without an engine context, the answer is an empty list rather than an error.
                val ctx = context ?: return result.success(emptyList<String>())
                result.success(AccountManager.get(ctx).getAccountsByType(ACCOUNT_TYPE).map { it.name })
            }
            "chooseSystemAccount" -> {
                val current = activity
                if (current == null) {
                    // Without an activity no chooser can start, so the answer is null.
                    result.success(null)
                    return
                }
                // A channel Result must be answered exactly once, so an earlier unanswered choice
                // gets null before this one takes its place.
                pendingChoose?.success(null)
                pendingChoose = result
                // Only the account type is given: no preselected account, no account list, and no
                // texts or options for adding an account.
                val intent = AccountManager.newChooseAccountIntent(
                    null, null, arrayOf(ACCOUNT_TYPE), null, null, null, null
                )
                current.startActivityForResult(intent, REQUEST_CHOOSE_ACCOUNT)
            }
            else -> result.notImplemented()
        }
    }

    /** Answers a pending choice with the picked account name, or null when the user backed out. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Other request codes give false, so the host can offer them to other handlers.
        if (requestCode != REQUEST_CHOOSE_ACCOUNT) return false
        // The code is still claimed when nothing is waiting, for example after an earlier choice
        // was answered with null.
        val result = pendingChoose ?: return true
        pendingChoose = null
        val name = if (resultCode == Activity.RESULT_OK) data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) else null
        result.success(name)
        return true
    }

    companion object {
        const val CHANNEL_NAME = "com.taltato.plugins/os_account"
        const val ACCOUNT_TYPE = "com.taltato.user.center"
        const val REQUEST_CHOOSE_ACCOUNT = 0x4F53
    }
}
