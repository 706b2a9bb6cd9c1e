package com.taltato.commBase.battery

/**
 * One device's battery as the battery card shows it. Levels are percentages, -1 where the device
 * has no such battery; deviceType and batteryStatus are the names of the card's DeviceType and
 * BatteryStatus values ("PHONE", "NORMAL", "LOW"...). globalImage names the device's icon
 * drawables in the host's resources: normal, then AOD.
 */
data class CustomBattery(
    val address: String,
    val deviceName: String? = null,
    val deviceType: String = "PHONE",
    val batteryStatus: String = "NORMAL",
    val mainBattery: Int = -1,
    val leftBattery: Int = -1,
    val rightBattery: Int = -1,
    val caseBattery: Int = -1,
    val isActive: Boolean = false,
    val connectedTime: Long = 0L,
    val globalImage: List<String>? = null,
)
