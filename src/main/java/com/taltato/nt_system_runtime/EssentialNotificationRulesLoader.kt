/*
 * Reads essential notification rules through NTEssentialNotificationRuleUtils, logs diagnostics
 * for each rule and its conditions, converts them with plugin.toPigeonInfo and hands the list to
 * the callback on Dispatchers.Main. load is a suspend function: the query, logging and conversion
 * run on the caller's dispatcher, and only the callback call switches to the main dispatcher. Any
 * throwable in probing, fetching or converting is logged and turns the result into an empty list,
 * so the callback gets Result.success rather than a failure. All output goes through the private
 * log helper, which writes to FileLog and, when Logger.isDebug is set, to logcat.
 */
package com.taltato.nt_system_runtime

import android.content.Context
import android.util.Log
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.log.FileLog
import com.taltato.systemui.statusbar.notification.NTEssentialNotificationRuleUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.NtEssentialNotificationRuleInfo

internal class EssentialNotificationRulesLoader(
    private val userId: Long?,
    private val appContext: Context,
    private val plugin: NtSystemRuntimePlugin,
    private val callback: (Result<List<NtEssentialNotificationRuleInfo>>) -> Unit
) {
    suspend fun load() {
        val rules = try {
            // Diagnostic probe of the provider: -1 when no cursor is returned, -2 when the query fails
            val directQueryCount = try {
                // All-null arguments query every row; only the count is read, and use closes the
                // cursor.
                appContext.contentResolver.query(
                    NTEssentialNotificationRuleUtils.CONTENT_URI,
                    null,
                    null,
                    null,
                    null
                )?.use { cursor -> cursor.count } ?: -1
            } catch (throwable: Throwable) {
                log(Log.ERROR) { "[EssentialNotification] direct provider query failed:$throwable" }
                -2
            }
            log(Log.DEBUG) {
                // checkPermission gives PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED
                // (-1) for this package.
                val readPermissionState = appContext.packageManager.checkPermission(
                    "nothing.systemui.notification.essential.permission.READ_RULES",
                    appContext.packageName
                )
                "[EssentialNotification] getRules start userId=$userId " +
                        "package=${appContext.packageName} uri=${NTEssentialNotificationRuleUtils.CONTENT_URI} " +
                        "queryCount=$directQueryCount readPerm=$readPermissionState"
            }
            // A null or negative userId, e.g. -1, fetches rules for all users; userId 10 fetches
            // only user 10's rules. toInt keeps only the low 32 bits of the Long.
            val nativeRules = if (userId == null || userId < 0) {
                NTEssentialNotificationRuleUtils.getAllRules(appContext)
            } else {
                NTEssentialNotificationRuleUtils.getRulesByUser(
                    appContext,
                    userId.toInt()
                )
            }
            log(Log.DEBUG) { "[EssentialNotification] nativeRules size=${nativeRules.size}" }
            nativeRules.forEachIndexed { index, nativeRule ->
                log(Log.DEBUG) {
                    // A serialization failure becomes rawError text in the log line instead of
                    // aborting the rule loop.
                    val rawRule = runCatching { nativeRule.ruleContentToJson() }
                        .getOrElse { throwable -> "rawError:$throwable" }
                    "[EssentialNotification] nativeRule[$index] id=${nativeRule.id} " +
                            "userId=${nativeRule.userId} name=${nativeRule.name} " +
                            "enable=${nativeRule.isEnable} version=${nativeRule.ruleContentVersion} " +
                            "raw=$rawRule"
                }
                // A failure while walking condition groups is logged for this rule only, so the
                // loop and the later conversion still run.
                runCatching {
                    nativeRule.ruleData?.conditionGroups?.forEachIndexed { groupIndex, group ->
                        group.conditions?.forEachIndexed { conditionIndex, condition ->
                            log(Log.DEBUG) {
                                val conditionType = condition.type
                                // When a condition cannot serialize, the log shows a JSON object
                                // with an error key instead.
                                val conditionJson = runCatching {
                                    condition.toJson()
                                }.getOrElse { throwable ->
                                    JSONObject().put("error", throwable.toString())
                                }
                                "[EssentialNotification] nativeRule[$index].group[$groupIndex]." +
                                        "condition[$conditionIndex] type=$conditionType " +
                                        "json=$conditionJson"
                            }
                        }
                    }
                }.onFailure { throwable ->
                    log(Log.ERROR) {
                        "[EssentialNotification] nativeRule[$index] condition parse failed:$throwable"
                    }
                }
            }
            // An exception from converting any single rule drops the whole list, because the outer
            // catch returns emptyList.
            nativeRules.map(plugin::toPigeonInfo)
        } catch (throwable: Throwable) {
            log(Log.ERROR) { "getEssentialNotificationRules failed:$throwable" }
            emptyList()
        }
        // The callback is always invoked on the main dispatcher, whether rules were loaded or the
        // list is empty.
        withContext(Dispatchers.Main) {
            callback(Result.success(rules))
        }
    }

    // The message is only built when logging is enabled
    private inline fun log(level: Int, message: () -> String) {
        val tag = Logger.TAG
        val depth = Logger.depth
        // Returning here skips building the message, so the probe and permission check in message
        // lambdas do not run.
        if (!Logger.isCanLogger(true)) return
        val text = message()
        // Empty messages are dropped before reaching either sink.
        if (text.isEmpty()) return
        // The trace's first part is appended to the tag and its second part to the text.
        val trace = Logger.getTrace(depth)
        val timeStr = Logger.sdf.format(Date())
        FileLog.print(level, timeStr, tag, "$text ${trace.second}")
        // FileLog gets every enabled message, while logcat gets them only in debug mode.
        if (!Logger.isDebug) return
        when (level) {
            // ERROR maps to Log.e; every other level, including DEBUG, is written with Log.i.
            Log.ERROR -> Log.e("$tag${trace.first}", "$text ${trace.second}")
            else -> Log.i("$tag${trace.first}", "$text ${trace.second}")
        }
    }
}
