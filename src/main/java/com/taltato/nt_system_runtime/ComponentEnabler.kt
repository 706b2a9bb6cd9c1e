/*
 * Suspends the caller for one second, then enables the given component and logs the change.
 */
package com.taltato.nt_system_runtime

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.taltato.link.bluetooth.sdk.util.Logger
import kotlinx.coroutines.delay

internal suspend fun enableComponentAfterDelay(context: Context, name: ComponentName) {
    delay(1000)
    // DONT_KILL_APP asks the system not to kill the app's process when this component's state
    // changes.
    context.packageManager.setComponentEnabledSetting(
        name,
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP
    )
    Logger.i("setComponentEnabledSetting COMPONENT_ENABLED_STATE_ENABLED")
}
