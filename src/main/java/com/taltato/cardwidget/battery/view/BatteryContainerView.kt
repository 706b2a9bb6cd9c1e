/*
 * Returns true only when a main level is present and both side levels are -1.
 */
package com.taltato.cardwidget.battery.view

import com.taltato.commBase.battery.CustomBattery

fun CustomBattery.isSingleBattery(): Boolean {
    return leftBattery == -1 && rightBattery == -1 && mainBattery != -1
}
