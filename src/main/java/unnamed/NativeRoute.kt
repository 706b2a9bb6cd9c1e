/*
 * Lists route targets with fixed integer codes. ofRaw does a linear lookup and returns null for
 * any code outside 0 to 9.
 */
package unnamed

enum class NativeRoute(val raw: Int) {
  APP_STORE(0),
  RATE_APP(1),
  HEALTH(2),
  OTA(3),
  EQUALIZER(4),
  GESTURE(5),
  MIMI(6),
  GPT_GESTURE(7),
  NEWS_REPORT_ANDROID(8),
  DEBUG(9);

  companion object {
    fun ofRaw(raw: Int): NativeRoute? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
