package com.taltato.cardwidget.battery.entity

/**
 * The type codes start at 1, so no device type maps to 0.
 */
enum class DeviceType(val type: Int) {
    PHONE(1), //手机
    NOTHINGX_DEVICE(2), //NothingX设备
    FASTPAIR_DEVICE(3), //Google Fast Pair设备
    GENERAL_BLUETOOTH(4), //普通蓝牙设备
    AIRPODS(5), //AirPods设备
}
