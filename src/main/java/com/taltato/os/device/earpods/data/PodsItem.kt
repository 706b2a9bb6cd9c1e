/*
 * Holds one pod's raw status code with its charging, in-ear and cached battery values, and turns
 * the code into battery text, numbers and View visibility values. Codes up to 10 are battery
 * steps, and 15 means disconnected.
 */
package com.taltato.os.device.earpods.data

import android.view.View

class PodsItem(var status: Int?, var charging: Boolean?, var inEar: Boolean? = false, var cacheBattery: Int? = -1) {
    companion object {
        const val ZERO = 0
        const val FIVE = 5
        const val TEN = 10
        const val NOT_SHOW_BATTERY = 100
        const val LOW_BATTERY_STATUS = 1
        const val MAX_CONNECTED_STATUS = 10
        const val DISCONNECTED_STATUS = 15
    }

    /**
     * Status 10 gives "100%", and lower codes give the step midpoint, so 3 gives "35%". Null
     * counts as 0, and codes above 10 give an empty string.
     */
    fun parseStatus(): String {
        return if (status == MAX_CONNECTED_STATUS) {
            "100%"
        } else if ((status ?: ZERO) < MAX_CONNECTED_STATUS) {
            "${(status ?: ZERO) * TEN + FIVE}%"
        } else ""
    }

    fun getBattery(): Int {
        return if (status == MAX_CONNECTED_STATUS) {
            NOT_SHOW_BATTERY
        } else if ((status ?: ZERO) < MAX_CONNECTED_STATUS) {
            ((status ?: ZERO) * TEN + FIVE)
        } else ZERO
    }

    fun isCharging(): Boolean {
        return charging == true
    }

    fun isInEar(): Boolean? {
        return inEar
    }

    fun isConnected(): Boolean {
        // Null counts as 1, so an unknown status reads as connected; only codes 1 to 10 pass.
        return (status ?: LOW_BATTERY_STATUS) in LOW_BATTERY_STATUS..<MAX_CONNECTED_STATUS + 1
    }

    fun isDisconnected(): Boolean {
        return status == DISCONNECTED_STATUS
    }

    fun isLowBattery(): Boolean {
        return (status ?: ZERO) <= LOW_BATTERY_STATUS
    }

    fun inEarVisibility(): Int {
        return if (inEar == true) {
            View.VISIBLE
        } else View.INVISIBLE
    }

    fun batImgVisibility(): Int {
        return if ((charging == true && isConnected()) || isLowBattery()) {
            View.VISIBLE
        } else View.GONE
    }
}
