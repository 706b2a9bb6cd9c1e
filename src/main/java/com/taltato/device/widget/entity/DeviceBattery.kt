package com.taltato.device.widget.entity

/**
 * The earbuds' battery report, as the widget code names it: the same class as the firmware pages'.
 */
typealias DeviceBattery = com.taltato.earbase.ota.entity.DeviceBattery
