/*
 * Declares app-level lookups on the NTRouter contract: device and product identification, icon and
 * theme resource IDs, and an input stream for a Bluetooth socket.
 */
package com.taltato.base.router.app

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.taltato.base.model.BaseDevice
import com.taltato.base.router.NTRouter
import java.io.InputStream
import java.util.UUID

interface AppRouter:NTRouter {
    fun getIotDevice(twsDevice:BaseDevice): Triple<String,String,Pair<String,String>?>
    fun getProductName(modelId: String, isNDotFont: Boolean):String

    fun getOldDeviceModelId(color: Int): String


    fun getAppIconResId(): Int

    fun getTheme(): Int

    /**
     * The nullable return means callers must handle getting no stream.
     */
    fun createInputStream(
        bluetoothDevice: BluetoothDevice,
        socket: BluetoothSocket,
        uuid: UUID
    ): InputStream?
}
