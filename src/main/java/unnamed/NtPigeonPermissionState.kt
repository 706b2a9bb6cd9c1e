/*
 * Lists five permission states with raw numbers 0 to 4. ofRaw returns the matching constant, or
 * null for any other number such as 5.
 */
package unnamed

enum class NtPigeonPermissionState(val raw: Int) {
  GRANTED(0),
  DENIED(1),
  DOT_ASK_AGAIN(2),
  GO_SETTING(3),
  HAS_ALLOW(4);

  companion object {
    fun ofRaw(raw: Int): NtPigeonPermissionState? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
