/*
 * Three receiver kinds numbered 0 to 2: ofRaw(2) gives NOTIFICATION, and unmatched numbers give
 * null.
 */
package unnamed

enum class NtReceiverType(val raw: Int) {
  SMS(0),
  CALL_PHONE(1),
  NOTIFICATION(2);

  companion object {
    fun ofRaw(raw: Int): NtReceiverType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
