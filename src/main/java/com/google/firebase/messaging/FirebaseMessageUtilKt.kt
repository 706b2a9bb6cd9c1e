@file:JvmName("FirebaseMessageUtilKt")

package com.google.firebase.messaging

private const val TAG = "FirebaseMessageUtil"

// API level of Android 13 (Tiramisu)
internal const val TIRAMISU = 33
