/*
 * A two-valued support state with raw numbers 0 and 1; ofRaw returns null for any other number.
 */
package unnamed

enum class NtPigeonPermissionSupportState(val raw: Int) {
  GRANTED(0),
  UN_GRANTED(1);

  companion object {
    fun ofRaw(raw: Int): NtPigeonPermissionSupportState? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
