/*
 * Runs ChooseDeviceActivity.onGrantedPermission once the pre-Android 12 location permissions are
 * granted.
 */
package com.taltato.smart.index.activity

internal class LegacyPermissionGranted(private val activity: ChooseDeviceActivity) : () -> Unit {
    override fun invoke() = ChooseDeviceActivity.onGrantedPermission(activity)
}
