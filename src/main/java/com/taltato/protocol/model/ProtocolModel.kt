/*
 * Base class that each earbud model extends to supply its control-link settings. Abstract members
 * give the device type, the activation command and the handler for its answer. Open members
 * default to the shared SPP UUID, no endpoint byte, CRC on, no activation and a GET_HOST_VERSION
 * request with no payload. The default parseVersion reads four 16-bit numbers from a reply, and
 * the suspend overload passes it a TWSDevice's address, or an empty string when the device has
 * none.
 */
package com.taltato.protocol.model

import com.taltato.protocol.device.TWSDevice
import java.util.UUID

/**
 * What one earbud model's control protocol differs in: its SPP channel, its device type, the
 * command that activates the link, how its firmware version is asked for and read.
 */
abstract class ProtocolModel {

    /** Channel of the control link. */
    open fun getSppUUID(): UUID? = SPP_UUID

    /** Model code of the protocol frames. */
    abstract fun getDeviceType(): Int

    /** [getDeviceType] as a property. */
    @get:JvmName("deviceTypeValue")
    val deviceType: Int
        get() = getDeviceType()

    /** Device type written in the frames' header; the model's type unless it says otherwise. */
    open fun getControlFrameDeviceType(): Int = getDeviceType()

    /** An endpoint byte put in front of every payload, for models that route payloads; none by default. */
    open fun getPayloadEndpointType(): Int? = null

    open fun sendDataNeedCrc(): Boolean = true

    /** Command (and payload) sent first after the link opens, when [isNeedActivate]. */
    abstract fun activate(): Pair<Int, ByteArray?>

    open fun isNeedActivate(): Boolean = false

    /** Called with the device's answer to [activate] (null when it gave none). */
    abstract fun connected(activeMessage: Message?)

    /** Command (and payload) that asks for the firmware version. */
    open fun getDeviceVersion(): Pair<Int, ByteArray?> = Pair(GET_HOST_VERSION, null)

    /**
     * The version in [message] ("A.BCC.D.E" from four unsigned 16-bit little-endian numbers);
     * empty if none. Models also store it for [address].
     */
    open fun parseVersion(message: Message?, address: String): String {
        val data = message?.payload ?: return ""
        if (data.size < VERSION_SIZE) return ""
        return (0 until 4).joinToString(".") {
            ((data[it * 2].toInt() and 0xFF) or ((data[it * 2 + 1].toInt() and 0xFF) shl 8)).toString()
        }
    }

    open suspend fun parseVersion(message: Message?, twsDevice: TWSDevice): String =
        parseVersion(message, twsDevice.address ?: "")

    /**
     * Read commands the model answers, each mapped to the read command whose cached value an
     * answer updates.
     */
    open fun getCommandList(): HashMap<Int, Int> = hashMapOf()

    /** Whether the phone's own spatial audio can serve this model. */
    open fun supportAudio(): Boolean = false

    /** Key of this protocol among the app's protocol models. */
    open fun protocolModelKey(): String = javaClass.name

    companion object {
        /**
         * Exposed both as a static field and through a static getter, so Java callers can reach it
         * without going through Companion.
         */
        @JvmField
        val SPP_UUID: UUID = UUID.fromString("aeac4a03-dff5-498f-843a-34487cf133eb")

        @JvmStatic
        fun getSPP_UUID(): UUID = SPP_UUID

        const val GET_HOST_VERSION = 0xC042
        private const val VERSION_SIZE = 8
    }
}
