/*
 * Defines three battery states keyed by raw integers; ofRaw returns null for any unmatched
 * integer.
 */
package unnamed

enum class NtBatteryState(val raw: Int) {
  RESTRICTED(0),
  OPTIMIZED(1),
  UNRESTRICTED(2);

  companion object {
    fun ofRaw(raw: Int): NtBatteryState? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
