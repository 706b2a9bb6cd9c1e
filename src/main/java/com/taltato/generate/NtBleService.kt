/*
 * Holds three optional identity strings for a BLE service and converts them to and from a
 * three-slot list in the order identity, receiveIdentity, writeIdentity.
 */
package com.taltato.generate

data class NtBleService (
    val identity: String? = null,
    val receiveIdentity: String? = null,
    val writeIdentity: String? = null,
    ) {

        fun toList(): List<Any?> {
            return listOf(
                identity,
                receiveIdentity,
                writeIdentity,
            )
        }
        override fun equals(other: Any?): Boolean {
            if (other !is NtBleService) {
                return false
            }
            if (this === other) {
                return true
            }
            // Compares list forms via NtBlePigeonPigeonUtils.deepEquals; hashCode uses the same
            // list.
            return NtBlePigeonPigeonUtils.deepEquals(toList(), other.toList())  }
        override fun hashCode(): Int = toList().hashCode()


    companion object {
        fun fromList(pigeonVar_list: List<Any?>): NtBleService {
            // Slots past index 2 are ignored; fewer than three throws IndexOutOfBoundsException.
            val identity = pigeonVar_list[0] as String?
            val receiveIdentity = pigeonVar_list[1] as String?
            val writeIdentity = pigeonVar_list[2] as String?
            return NtBleService(identity, receiveIdentity, writeIdentity)
        }
    }
}
