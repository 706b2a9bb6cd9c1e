/*
 * Predicate that is true when an awaiter's id equals the stored address.
 */
package ai.fenbeno.hearable_duo_sdk

class MatchDeviceAddress(private val address: String) {
    fun matches(it: FenbenoHearableImpl.Awaiter): Boolean {
        return it.id == address
    }
}
