/*
 * Gives each route a stable integer code. ofRaw scans every value for a matching code and returns
 * null when the code is unknown.
 */
package unnamed

enum class FlutterRoute(val raw: Int) {
  DEVICE_TRANSITION(0),
  MAIN(1),
  ME(2),
  USER_REGISTER(3),
  DEVICE_SCAN(4),
  DEVICE_SYSTEM_DETAIL(5),
  WATCH_SPORT(6),
  FITNESS_EXERCISEDETAILS(7),
  FITNESS_CYCLES(8),
  FITNESS(9),
  FITNESS_TODAYACTIVITY(10),
  DEVICE_EAR_MAGICBUTTONMAIN(11),
  DEVICE_AI_RECORDING(12),
  SETTINGS_NEWS_REPORT_EXPERIENCE(13),
  SETTINGS_NEWS_REPORT_DETAIL(14),
  WEB(15);

  companion object {
    fun ofRaw(raw: Int): FlutterRoute? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
