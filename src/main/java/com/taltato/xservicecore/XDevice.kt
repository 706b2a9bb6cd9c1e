package com.taltato.xservicecore

import android.bluetooth.BluetoothDevice
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A device as the XService describes it: its address (the key of every request and cache), the
 * Bluetooth device, the fast-pair model id, the battery of each side (-1 when unknown) and the
 * pictures of each part.
 */
@Parcelize
data class XDevice(
    var address: String,
    var bluetoothDevice: BluetoothDevice? = null,
    var modeId: String? = null,
    var name: String? = null,
    var leftBattery: Int = -1,
    var rightBattery: Int = -1,
    var boxBattery: Int = -1,
    var leftImage: Uri? = null,
    var rightImage: Uri? = null,
    var boxImage: Uri? = null,
    var globalImage: Uri? = null,
) : Parcelable
