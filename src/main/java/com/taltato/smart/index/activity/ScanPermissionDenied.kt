/*
 * Forwards the Bluetooth permission list denied on Android 12 and later to
 * ChooseDeviceActivity.onDeniedPermission.
 */
package com.taltato.smart.index.activity

internal class ScanPermissionDenied(private val activity: ChooseDeviceActivity) : (List<String>) -> Unit {
    override fun invoke(permissions: List<String>) = ChooseDeviceActivity.onDeniedPermission(activity, permissions)
}
