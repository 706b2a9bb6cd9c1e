/*
 * Builds productId as uppercase hex of the bytes in reverse order, so bytes 01 02 give "0201".
 */
package com.taltato.earbase.ota.entity

class DeviceModelEntity(byteArray: ByteArray) {
    var productId: String = ""
    init {
        productId = byteArray.reversed().joinToString(separator = "") { String.format("%02X", it) }
    }
}
