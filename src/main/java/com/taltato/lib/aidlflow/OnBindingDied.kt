/*
 * Logs the died binding, hands failAllPending a ServiceDiedException, then calls cleanConnection
 * after it returns.
 */
package com.taltato.lib.aidlflow

import android.content.ComponentName
import com.taltato.lib.aidlflow.exception.ServiceDiedException
import com.taltato.lib.aidlflow.util.Logger

internal suspend fun AidlFlowClient.onBindingDied(name: ComponentName) {
    Logger.e("onBindingDied: $name")
    failAllPending(ServiceDiedException())
    cleanConnection()
}
