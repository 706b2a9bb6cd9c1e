/*
 * Forwards the denied-permission list from the pre-Android 12 request to
 * ChooseDeviceActivity.onDeniedPermission.
 */
package com.taltato.smart.index.activity

internal class LegacyPermissionDenied(private val activity: ChooseDeviceActivity) : (List<String>) -> Unit {
    override fun invoke(permissions: List<String>) = ChooseDeviceActivity.onDeniedPermission(activity, permissions)
}
