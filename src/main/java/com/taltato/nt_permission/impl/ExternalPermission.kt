/*
 * Checks and lists storage or media permissions, split by Android version. From Android 13 both
 * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted. Below that, WRITE_EXTERNAL_STORAGE and
 * READ_EXTERNAL_STORAGE are checked together. getPermissions returns the same sets that
 * hasPermission checks, so the request and the check agree.
 */
package com.taltato.nt_permission.impl

import android.Manifest
import android.content.Context
import android.os.Build

import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.nt_permission.PermissionPlugin

import unnamed.NtPigeonPermissionState

class ExternalPermission(private val context: Context) : PermissionPlugin() {

    override suspend fun hasPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BleUtil.isPermission(context, Manifest.permission.READ_MEDIA_IMAGES) &&
                    BleUtil.isPermission(context, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            BleUtil.isPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        return if (enable) {
            NtPigeonPermissionState.GRANTED
        } else {
            // A false flag maps to HAS_ALLOW; this plugin never reports DENIED or DOT_ASK_AGAIN
            // here.
            NtPigeonPermissionState.HAS_ALLOW
        }
    }

    override fun getPermissions(): Array<String> {
        // The API 34+ and API 33 branches return the same array. For example, SDK 35 yields images
        // and video, while SDK 32 falls to write and read external storage.
        return when {
            Build.VERSION.SDK_INT >= 34 -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
            }
            Build.VERSION.SDK_INT == 33 -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
            }
            else -> {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                )
            }
        }
    }

}
