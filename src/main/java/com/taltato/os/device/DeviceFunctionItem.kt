package com.taltato.os.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of the device's settings page that the OS app draws: its kind, texts, the command
 * number that answers it, its current value, and the rows under it.
 */
@Parcelize
data class DeviceFunctionItem(
    val type: Int,
    val title: String,
    val summary: String,
    val order: Int,
    val value: Int,
    val children: ArrayList<DeviceFunctionItem>
) : Parcelable
