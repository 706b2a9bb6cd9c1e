/*
 * Callback through which NothingNotificationManager delivers each non-echo notification.
 */
package com.taltato.nt_system_runtime.notify

import unnamed.NtNotificationInfo

interface StatusBarNotificationListener {
    fun onReceive(message: NtNotificationInfo)
}
