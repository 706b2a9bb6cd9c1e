/*
 * Groups the left, right and case PodsItem states of one headset with an AirPodsModel, from which
 * the four drawable resource ids are read. Subclasses can override isSingle and the model, while
 * the status checks and the logger string read only the three pod items.
 */
package com.taltato.os.device.earpods.data

import com.taltato.os.device.earpods.core.AirPodsModel
import java.util.Locale

open class BasePods(
    open val model: AirPodsModel,
    val leftPod: PodsItem?,
    val rightPod: PodsItem?,
    val casePod: PodsItem?
) {
    open val leftDrawable: Int
        get() = model.leftResId
    open val rightDrawable: Int
        get() = model.rightResId
    open val caseDrawable: Int
        get() = model.caseResId
    open val defaultDrawable: Int
        get() = model.defaultResId

    open fun isSingle(): Boolean {
        return false
    }

    fun isDisconnected(): Boolean {
        // True only when all three pods exist and report the disconnected status; any null pod
        // makes it false.
        return leftPod?.isDisconnected() == true && rightPod?.isDisconnected() == true && casePod?.isDisconnected() == true
    }

    fun parseStatusForLogger(): String {
        // Charging shows as "+" and in-ear as "$"; the case gets no in-ear marker.
        return String.format(
            Locale.getDefault(),
            "Left: %d%s%s%s cache:%s Right: %d%s%s%s cache:%s Case: %d%s%s  cache:%s Model: %s,",
            leftPod?.status,
            if (leftPod?.isCharging() == true) "+" else "",
            if (leftPod?.isInEar() == true) "$" else "",
            leftPod?.isDisconnected().toString(),
            leftPod?.cacheBattery.toString(),
            rightPod?.status,
            if (rightPod?.isCharging() == true) "+" else "",
            if (rightPod?.isInEar() == true) "$" else "",
            rightPod?.isDisconnected().toString(),
            rightPod?.cacheBattery.toString(),
            casePod?.status,
            if (casePod?.isCharging() == true) "+" else "",
            casePod?.isDisconnected().toString(),
            casePod?.cacheBattery.toString(),
            model
        )
    }
}
