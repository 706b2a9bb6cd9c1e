/*
 * Builds the request for each earbud setting. Every helper passes its read code to setting(),
 * which pairs it with the matching write code and an optional payload in a TWSDeviceBuilder.
 * Helpers with nullable values send no payload when all of them are null and a byte payload
 * otherwise, so the same call reads or writes. In the two-value helpers a missing value is sent as
 * 0, so spatialAudio(open = true) sends bytes 1, 0. utcTime is the one helper that builds its
 * builder directly.
 */
package com.taltato.core.ext

import com.taltato.core.entity.AdvanceCustomEQEntity
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.device.TWSDeviceBuilder

/*
 * The earbuds' settings, each as a read command (0xC0xx) and its write command (0xF0xx, the same
 * low bits). A call with a value builds the write of that value; without one, the read.
 */

const val CMD_BATTERY = 0xC007
const val CMD_REMOTE_CONFIGURATION = 0xC006
const val CMD_EXTRA_FEATURE_STATUS = 0xC00E
const val CMD_DUAL = 0xC018
const val CMD_CUSTOM_EQ_VALUE = 0xC01A
const val CMD_NOISE_REDUCTION = 0xC01E
const val CMD_EQ_MODE = 0xC01F
const val CMD_SPATIAL_AUDIO = 0xC020
const val CMD_KEY_CONFIGURATION = 0xC027
const val CMD_PERSONALIZED_ANC = 0xC029
const val CMD_THIRD_SOUND = 0xC030
const val CMD_LAG_MODE = 0xC041
const val CMD_FIRMWARE_VERSION = 0xC042
const val CMD_DIRAC_OPTEO_EQ = 0xC044
const val CMD_ADVANCE_CUSTOM_EQ_MODE = 0xC04A
const val CMD_ADVANCE_CUSTOM_EQ_VALUE = 0xC04B
const val CMD_BASS_BOOST = 0xC04E
const val CMD_CALIBRATION = 0xC050
const val CMD_SET_UTC_TIME = 0xF00A

/** The write command of read command [getCommand]. */
fun setCommandOf(getCommand: Int): Int = 0xF000 or (getCommand and 0x0FFF)

/**
 * The write code comes from setCommandOf, which keeps the low 12 bits and sets F on top, so read
 * 0xC01E pairs with write 0xF01E.
 */
private fun TWSDevice.setting(getCommand: Int, payload: ByteArray? = null, getPayload: ByteArray? = null) =
    TWSDeviceBuilder(this, getCommand, setCommandOf(getCommand), payload, getPayload = getPayload)

/**
 * A Boolean goes out as one byte: 1 for true, 0 for false.
 */
private fun Boolean.toByte(): Byte = if (this) 1 else 0

/**
 * One byte holding only the low 8 bits of the value, so 258 is sent as 2.
 */
private fun Int.toPayload(): ByteArray = byteArrayOf(this.toByte())

fun TWSDevice.battery(): TWSDeviceBuilder = setting(CMD_BATTERY)

fun TWSDevice.firmwareVersion(): TWSDeviceBuilder = setting(CMD_FIRMWARE_VERSION)

fun TWSDevice.remoteConfiguration(): TWSDeviceBuilder = setting(CMD_REMOTE_CONFIGURATION)

fun TWSDevice.extraFeatureStatus(): TWSDeviceBuilder = setting(CMD_EXTRA_FEATURE_STATUS)

fun TWSDevice.noiseReduction(level: Int? = null): TWSDeviceBuilder =
    setting(CMD_NOISE_REDUCTION, level?.toPayload())

fun TWSDevice.eQMode(mode: Int? = null): TWSDeviceBuilder = setting(CMD_EQ_MODE, mode?.toPayload())

fun TWSDevice.customEQValue(value: ByteArray? = null): TWSDeviceBuilder = setting(CMD_CUSTOM_EQ_VALUE, value)

fun TWSDevice.dual(value: Int? = null): TWSDeviceBuilder = setting(CMD_DUAL, value?.toPayload())

fun TWSDevice.lagMode(open: Boolean? = null): TWSDeviceBuilder =
    setting(CMD_LAG_MODE, open?.let { byteArrayOf(it.toByte()) })

/** Spatial audio on/off ([open]) and head tracking ([head]). */
fun TWSDevice.spatialAudio(open: Boolean? = null, head: Boolean? = null): TWSDeviceBuilder =
    setting(
        CMD_SPATIAL_AUDIO,
        if (open == null && head == null) null else byteArrayOf((open ?: false).toByte(), (head ?: false).toByte())
    )

/** Bass boost on/off ([open]) and its [level]. */
fun TWSDevice.bassBoost(open: Boolean? = null, level: Int? = null): TWSDeviceBuilder =
    setting(
        CMD_BASS_BOOST,
        if (open == null && level == null) null else byteArrayOf((open ?: false).toByte(), (level ?: 0).toByte())
    )

fun TWSDevice.keyConfiguration(): TWSDeviceBuilder = setting(CMD_KEY_CONFIGURATION)

fun TWSDevice.personalizedAnc(value: Int? = null): TWSDeviceBuilder =
    setting(CMD_PERSONALIZED_ANC, value?.toPayload())

fun TWSDevice.thirdSound(value: Int? = null): TWSDeviceBuilder = setting(CMD_THIRD_SOUND, value?.toPayload())

fun TWSDevice.diracOpteoEQ(type: Int? = null): TWSDeviceBuilder = setting(CMD_DIRAC_OPTEO_EQ, type?.toPayload())

/**
 * The mode is encoded by AdvanceCustomEQEntity's own packet, not by a single byte.
 */
fun TWSDevice.advanceCustomEQMode(mode: AdvanceCustomEQEntity.Mode? = null): TWSDeviceBuilder =
    setting(CMD_ADVANCE_CUSTOM_EQ_MODE, mode?.let { AdvanceCustomEQEntity(it).obtainDataPacket() })

/** The custom EQ values of band set [index]. */
fun TWSDevice.advanceCustomEQValue(index: Int = 0): TWSDeviceBuilder =
    setting(CMD_ADVANCE_CUSTOM_EQ_VALUE, getPayload = index.toPayload())

/**
 * Always carries the payload 1, so this helper only ever builds the write form.
 */
fun TWSDevice.calibration(): TWSDeviceBuilder = setting(CMD_CALIBRATION, byteArrayOf(1))

/** Sets the earbuds' clock to now (seconds since 1970, 4 bytes little endian). */
fun TWSDevice.utcTime(): TWSDeviceBuilder {
    // Whole seconds since 1970, narrowed to a 32-bit Int.
    val seconds = (System.currentTimeMillis() / 1000).toInt()
    // Byte i holds bits 8i to 8i+7, least significant first, so 0x01020304 becomes 04 03 02 01.
    val payload = ByteArray(4) { (seconds shr (8 * it)).toByte() }
    // 0xF00A is already a write code, so it is passed as both commands instead of going through
    // setting().
    return TWSDeviceBuilder(this, CMD_SET_UTC_TIME, CMD_SET_UTC_TIME, payload)
}

