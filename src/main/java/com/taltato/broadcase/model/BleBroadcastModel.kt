/*
 * Holds the fields read from one BLE broadcast, all nullable except the remote flag. A
 * remote-config device can be attached after construction through the setter.
 */
package com.taltato.broadcase.model

import com.taltato.broadcase.entity.NTRemoteConfigDevice
import java.util.UUID

class BleBroadcastModel(
    val mac: String?,
    val modelID: String?,
    val uuids: ArrayList<UUID>?,
    val manufacturerByte: ByteArray?,
    val name: String?,
    val isRemote: Boolean//是否遥控模式
) {
    var NTRemoteConfigDevice: NTRemoteConfigDevice? = null
    /**
     * Leaves out uuids, manufacturer bytes and the remote flag.
     */
    override fun toString(): String {
        return "mac:$mac,modelID:$modelID,name:$name"
    }

    fun setRemoteConfigDevice(device: NTRemoteConfigDevice?) {
        this.NTRemoteConfigDevice = device
    }

    fun getRemoteConfigDevice(): NTRemoteConfigDevice? {
        return NTRemoteConfigDevice
    }
}
