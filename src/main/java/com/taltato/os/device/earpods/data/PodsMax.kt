/*
 * Wraps one pod as a single headset in the right slot, with status-0 left and case items.
 */
package com.taltato.os.device.earpods.data

import com.taltato.os.device.earpods.core.AirPodsModel

class PodsMax(pod: PodsItem) : BasePods(AirPodsModel.MODEL_UNKNOWN, PodsItem(0, null, null), pod, PodsItem(0, null, null)) {
    override fun isSingle(): Boolean {
        return true
    }
}
