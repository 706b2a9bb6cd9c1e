/*
 * A registration status with raw numbers 0 and 1; ofRaw gives null for numbers outside that range.
 */
package unnamed

enum class NtReceiverStatus(val raw: Int) {
  REGISTERED(0),
  UNREGISTERED(1);

  companion object {
    fun ofRaw(raw: Int): NtReceiverStatus? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
