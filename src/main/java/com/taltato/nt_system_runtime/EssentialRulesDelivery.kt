/*
 * Passes a prebuilt rule list to its callback as Result.success each time deliver is called.
 */
package com.taltato.nt_system_runtime

import unnamed.NtEssentialNotificationRuleInfo

internal class EssentialRulesDelivery(
    private val callback: (Result<List<NtEssentialNotificationRuleInfo>>) -> Unit,
    private val rules: List<NtEssentialNotificationRuleInfo>
) {
    fun deliver() {
        callback(Result.success(rules))
    }
}
