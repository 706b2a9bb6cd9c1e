/*
 * Maps the configuration's night flag and a secure setting to AvatarUtils.UiMode.
 */
@file:JvmName("AvatarUtilsKt")

package com.taltato.utils

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings

fun Context.getCurrentUiMode(): AvatarUtils.UiMode {
    val isNight =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    // The setting defaults to 0 when it is unset, and only the value 1 turns it on.
    val isExtraDarkMode =
        Settings.Secure.getInt(
            contentResolver,
            "theme_extra_darkmode",
            0
        ) == 1
    LogUtils.d("currentUiMode", "night $isNight, extraDarkMode $isExtraDarkMode")
    // Extra-dark applies only in night mode, so the setting alone still gives LIGHT.
    return when {
        isNight && isExtraDarkMode -> {
            AvatarUtils.UiMode.EXTRA_DARK
        }

        isNight -> {
            AvatarUtils.UiMode.DARK
        }

        else -> {
            AvatarUtils.UiMode.LIGHT
        }
    }
}
