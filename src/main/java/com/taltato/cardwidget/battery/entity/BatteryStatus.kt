package com.taltato.cardwidget.battery.entity

/**
 * The status code is a stable integer; the enum order is not relied on.
 */
enum class BatteryStatus(val status: Int) {
    NORMAL(0),      //正常
    LOW(1),         //低电量
    POWER_SAVE(2),  //省电模式
    CHARGING(3),    //充电中
}
