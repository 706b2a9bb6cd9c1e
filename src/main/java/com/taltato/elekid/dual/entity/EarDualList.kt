/*
 * Parses one packet of a paired-device list. Bytes 0 to 2 give the total packet count, this
 * packet's index and the device count, and device records follow from byte 3. Each record is a
 * status byte, a six-byte address, a length byte and then the name. Each record whose address fits
 * becomes a DualDeviceItem in deviceList.
 */
package com.taltato.elekid.dual.entity

import android.util.Log
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.getIntOrZero
import com.taltato.base.util.ext.macString
import com.taltato.log.NTLog
import java.nio.charset.StandardCharsets
import java.util.ArrayList

class EarDualList(val payload: ByteArray) {

    val deviceList = ArrayList<DualDeviceItem>()

    init {
        // A payload of three bytes or fewer carries only the header, so deviceList stays empty.
        if (payload.size > 3) {
            var index = 3
            Logger.e { "dual_error payload data:$payload" }
            // Loops while a byte exists at index. Each pass moves index past one record, so the
            // loop stops once the payload is used up.
            while (payload.getOrNull(index) != null) {
                Logger.e { "dual_error while check index:$index data:${payload.getOrNull(index)}" }
                val dualDeviceItem = DualDeviceItem()
                // The low nibble holds the connection state and the high nibble the owner flag.
                // For status 0x11 both are 1, and any value other than 1 counts as false.
                val connectState = payload.getIntOrZero(index) and CONNECT_STATE
                val ownerState = (payload.getIntOrZero(index) and OWNER_STATE) shr LEFT_MOVE_FOUR
                dualDeviceItem.setConnectState(connectState == 1)
                dualDeviceItem.ownerDevice.set(ownerState == 1)
                index++
                Logger.e { "dual_error index:$index ownerDevice:$ownerState,connectState:$connectState" }
                // A record cut off inside its address ends parsing without adding that item.
                if (index + MAC_LENGTH > payload.size) {
                    Logger.e { "dual_error truncated address index:$index payload.size:${payload.size}" }
                    break
                }
                val address = payload.copyOfRange(
                    index, index + MAC_LENGTH
                ).macString()
                dualDeviceItem.address.set(address)
                dualDeviceItem.setAddressByteArray(
                    payload.copyOfRange(
                        index, index + MAC_LENGTH
                    )
                )
                Logger.e { "dual_error index:${index + MAC_LENGTH} address:$address" }
                // The length byte sits right after the address. For 0x85, bit 7 is set, so 31 name
                // bytes are read; for 0x05, the length is 5.
                val nameLengthOutSide =
                    (payload.getIntOrZero(index + 6).and(NAME_LENGTH_OUTSIDE)) shr LEFT_MOVE_EIGHT
                val nameLength = if (nameLengthOutSide == 1) {
                    NAME_MAX_LENGTH
                } else {
                    payload.getIntOrZero(index + 6) and NAME_LENGTH
                }
                // The name starts right after the length byte that follows the MAC address
                index += 7
                Logger.e { "dual_error index:${index} nameLength:$nameLength,nameLengthOutSide:$nameLengthOutSide" }
                Log.d(
                    "dual_list ",
                    "nameLength:$nameLength,nameLengthOutSide:$nameLengthOutSide,payload.size:${payload.size},index:$index"
                )
                // When the name would run past the payload, a placeholder name is set, but index
                // still advances by nameLength, which ends the loop.
                if (index + nameLength <= payload.size) {
                    var name = payload.copyOfRange(index, index + nameLength).toString(
                        StandardCharsets.UTF_8
                    )
                    if (nameLengthOutSide == 1) {
                        // An overflowing name may stop partway through a character, so replacement
                        // characters from the UTF-8 decode are dropped before the ellipsis is
                        // added.
                        name = name.replace("\uFFFD", "") + "..."
                    }
                    dualDeviceItem.name.set(name)
                    Logger.e { "dual_error index:${index} name:$name" }
                } else {
                    dualDeviceItem.name.set("empty name")
                    Logger.e { "dual_error empty List name" }
                }
                index += nameLength
                NTLog.d(
                    "dual device deviceNumber:${this.deviceNumber},connectState:[${connectState},ownerState:${ownerState},address:[${address},${dualDeviceItem.addressByte?.macString()}],nameLengthOutSide:[${nameLengthOutSide},${payload.getIntOrZero(index - 6)}],nameLength:$nameLength"
                )

                deviceList.add(dualDeviceItem);
            }
        }
    }

    /**
     * The header getters read fixed bytes 0, 1 and 2 of the payload.
     */
    val totalPackage: Int
        get() = payload.getIntOrZero(TOTAL_PACKAGE)

    val currentPackage: Int
        get() = payload.getIntOrZero(CURRENT_PACKAGE)

    val deviceNumber: Int
        get() = payload.getIntOrZero(DEVICE_NUMBER)

    companion object {
        // Number of name bytes read when bit 7 of the length byte is set.
        const val NAME_MAX_LENGTH = 31;
        const val TOTAL_PACKAGE = 0
        const val CURRENT_PACKAGE = 1
        const val DEVICE_NUMBER = 2
        const val MAC_LENGTH = 6
        const val CONNECT_STATE = 0x0F
        const val OWNER_STATE = 0xF0
        const val LEFT_MOVE_FOUR = 4
        const val NAME_LENGTH = 0x7F
        const val NAME_LENGTH_OUTSIDE = 0x80
        // Shifting the 0x80 flag right by 7 yields 0 or 1.
        const val LEFT_MOVE_EIGHT = 7
    }

}
