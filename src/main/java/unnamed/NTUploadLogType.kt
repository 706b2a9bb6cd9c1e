/*
 * Maps each log type to the integer it travels as. ofRaw returns null for an unknown number.
 */
package unnamed

enum class NTUploadLogType(val raw: Int) {
  APP(0),
  DEVICE(1);

  companion object {
    fun ofRaw(raw: Int): NTUploadLogType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
