/*
 * Holds one connected pods device's name, MAC and model, plus its last battery and scan entity,
 * both null until set.
 */
package com.taltato.os.device.earpods.core

import com.taltato.os.device.earpods.data.ScanEntity

class ConnectedPods constructor(private val deviceName: String, val macAddress: String, var modelName: AirPodsModel?){
    var lastPodsBattery: PodsBattery? = null
    var lastScanEntity: ScanEntity? = null

    override fun toString(): String {
        return "deviceName $deviceName" +
               ",macAddress:$macAddress" +
               ",modelName:$modelName"
    }
}
