package com.taltato.cardwidget.battery

import com.taltato.commBase.battery.CustomBattery

object BatteryStateManager {
    /**
     * Earbuds report each bud apart; the card shows one level for the pair: the lower of the buds
     * that report one. A device with a main level of its own keeps it.
     */
    fun earProductsOnCombine(battery: CustomBattery): CustomBattery {
        if (battery.mainBattery != -1) return battery
        val buds = listOf(battery.leftBattery, battery.rightBattery).filter { it != -1 }
        return if (buds.isEmpty()) battery else battery.copy(mainBattery = buds.min())
    }
}
