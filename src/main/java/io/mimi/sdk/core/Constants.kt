/*
 * Platform strings: the OS name, a '#'-joined id of four Build fields, and the OS release.
 */
package io.mimi.sdk.core

internal const val ANDROID_OS = "Android"
internal val DEVICE_MODEL_ID = "${android.os.Build.MANUFACTURER}#${android.os.Build.DEVICE}#${android.os.Build.PRODUCT}#${android.os.Build.MODEL}"
internal val ANDROID_VERSION: String = android.os.Build.VERSION.RELEASE
