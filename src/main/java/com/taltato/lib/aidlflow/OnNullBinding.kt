/*
 * Same order as a died binding, but failAllPending gets an IllegalStateException naming a null
 * binding.
 */
package com.taltato.lib.aidlflow

import android.content.ComponentName
import com.taltato.lib.aidlflow.util.Logger

internal suspend fun AidlFlowClient.onNullBinding(name: ComponentName) {
    Logger.e("onNullBinding: $name")
    failAllPending(IllegalStateException("Null binding"))
    cleanConnection()
}
