/*
 * Logs an incoming notification and forwards it to the Flutter side through the plugin's
 * flutterApi.
 */
package com.taltato.nt_system_runtime

import com.taltato.link.bluetooth.sdk.util.Logger
import unnamed.NtNotificationInfo

// 处理NtNotificationInfo
internal fun handleNotificationReceived(plugin: NtSystemRuntimePlugin, message: NtNotificationInfo) {
    Logger.i("messageReceived callback $message")
    // When flutterApi is null nothing is sent and the lambda never runs.
    plugin.flutterApi?.onNotificationReceive(message){
        Logger.i("messageReceived callback")
    }
}
