/*
 * Contract for controlling firmware updates per device address, unbinding devices and refreshing a
 * widget.
 */
package com.taltato.nt_route

interface NtEarOTAInterface {
    fun freshEarWidget()

    fun unBindDevice(address: String)

    fun startOTA(
        address: String,
        fastPairId: String,
        filePath: String,
        firmwareVersion: String,
        productId: String,
        colorId: String
    )

    fun stopOTA(address: String)
}
