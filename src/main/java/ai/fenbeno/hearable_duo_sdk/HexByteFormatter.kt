/*
 * Formats a byte as two uppercase hex digits: 10 gives 0A, -1 gives FF.
 */
package ai.fenbeno.hearable_duo_sdk

object HexByteFormatter {
    fun toHex(byte: Byte): CharSequence {
        return "%02X".format(byte)
    }
}
