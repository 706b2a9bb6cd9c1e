package com.taltato.base.entity

/** What usage events tell of a device: serial number, firmware, product, colour, address and name. */
data class IotParams(
    val sn: String,
    val version: String,
    val productId: String,
    val color: String,
    val address: String,
    /** The device's product name. */
    val deviceName: String = ""
)
