/*
 * Ignores all request state: hasPermission is always true, and getPermissionState returns GRANTED
 * whatever enable is.
 */
package com.taltato.nt_permission.impl

import com.taltato.nt_permission.PermissionPlugin
import unnamed.NtPigeonPermissionState

/**
 * For permissions Android does not have (e.g. Apple Health, step counting done by the watch):
 * nothing needs granting, so it always reads as granted and a request answers at once.
 */
class NonePermission : PermissionPlugin() {
    override suspend fun hasPermission(): Boolean = true

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState = NtPigeonPermissionState.GRANTED
}
