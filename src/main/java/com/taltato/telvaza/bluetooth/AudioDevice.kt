/*
 * Describes a Bluetooth audio device by its address, name, BR/EDR service UUID and whether it is a
 * twin-earbud set. It is Java-serializable and uses Gson field names. Identity rests only on the
 * address: equals and hashCode ignore the name, the UUID and the twin flag.
 */
package com.taltato.telvaza.bluetooth

import android.bluetooth.BluetoothDevice
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import java.util.UUID

open class AudioDevice : Serializable {

    companion object {
        @Suppress("unused")
        private const val TAG = "AudioDevice"

        @Transient
        private val topListType: Type = (object : TypeToken<AudioDevice>() {}).type

    }

    /**
     * The Bluetooth address of the device.
     */
    @SerializedName("identifier")
    val identifier: String

    /**
     * The advertised name of the device.
     */
    @SerializedName("name")
    val name: String

    /**
     * The UUID for BR/EDR audio service supported by the device.
     */
    @SerializedName("bredrServiceUuid")
    val bredrServiceUuid: UUID

    /**
     * Whether this is a twins earbuds.
     */
    @SerializedName("isTws")
    val isTws: Boolean

    /**
     * The transport type supported by the device.
     */
    val transport: TransportType
        get() = TransportType.BREDR


    /**
     * device.name can be null, or throw when Bluetooth permission is missing. In either case,
     * including the exception from the null assertion, name is left empty.
     */
    constructor(device: BluetoothDevice, bredrServiceUuid: UUID, isTws: Boolean = false) {
        identifier = device.address
        name = try {
            device.name!!
        } catch (e: Exception) {
            ""
        }
        this.bredrServiceUuid = bredrServiceUuid
        this.isTws = isTws
    }

    /**
     * Copies the other device and changes only the twin flag, so the result still equals the
     * source.
     */
    constructor(audioDevice: AudioDevice, isTws: Boolean) {
        identifier = audioDevice.identifier
        name = audioDevice.name
        bredrServiceUuid = audioDevice.bredrServiceUuid
        this.isTws = isTws
    }

    constructor(name: String, address: String, bredrServiceUuid: String, isTws: Boolean = false) {
        this.identifier = address
        this.name = name
        // Throws IllegalArgumentException when the string is not in UUID format.
        this.bredrServiceUuid = UUID.fromString(bredrServiceUuid)
        this.isTws = isTws
    }

    override fun equals(other: Any?): Boolean {
        if (other is AudioDevice) {
            return identifier == other.identifier
        }
        // Also equal to a platform BluetoothDevice whose address matches this identifier.
        if (other is BluetoothDevice) {
            return identifier == other.address
        }
        return false
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    override fun toString(): String {
        return name
    }
}
