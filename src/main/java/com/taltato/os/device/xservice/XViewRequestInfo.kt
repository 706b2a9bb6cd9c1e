/*
 * Holds one view request's caller, device address, extras and result callback; as a data class it
 * gets value equality and copy, and its two device fields stay mutable and start as null.
 */
package com.taltato.os.device.xservice

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import com.taltato.base.router.os.IUnknownDevice
import com.taltato.xservicecore.XDevice

internal data class XViewRequestInfo(
    val callingPackage: String,
    val textType: String?,
    val address: String,
    val extras: Bundle?,
    val action: (New: Boolean, XDevice) -> Unit,
    var unknownDevice: IUnknownDevice? = null,
    var device: BluetoothDevice? = null
)
