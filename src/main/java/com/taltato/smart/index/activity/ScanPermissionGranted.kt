/*
 * Runs ChooseDeviceActivity.onGrantedPermission once the Android 12 Bluetooth permissions are
 * granted.
 */
package com.taltato.smart.index.activity

internal class ScanPermissionGranted(private val activity: ChooseDeviceActivity) : () -> Unit {
    override fun invoke() = ChooseDeviceActivity.onGrantedPermission(activity)
}
