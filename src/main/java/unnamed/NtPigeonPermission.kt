/*
 * Enumerates 32 permission kinds, each with a fixed raw number from 0 to 31; ofRaw maps a number
 * back to its constant.
 */
package unnamed

enum class NtPigeonPermission(val raw: Int) {
  NOTICE(0),
  FOREGROUND_NOTICE(1),
  BLUETOOTH(2),
  LOCATION(3),
  LOCATION_ALWAYS(4),
  GPS(5),
  CAMERA(6),
  MIC_PHONE(7),
  RECORD_AUDIO(8),
  READ_CONTACT(9),
  WRITE_CONTACT(10),
  CALL_PHONE(11),
  CALL_LOGS(12),
  SMS(13),
  READ_CALENDAR(14),
  EXTERNAL_STORAGE(15),
  READWRITE(16),
  MEDIA_IMAGE(17),
  MEDIA_VIDEO(18),
  BATTERY(19),
  NOTIFICATION_POLICY(20),
  SCHEDULE_EXACT_ALARM(21),
  SETTING(22),
  NETWORK(23),
  VIBRATE(24),
  STEP(25),
  PHYSICAL(26),
  ACTIVITY_RECOGNITION(27),
  BODY_SENSORS(28),
  BODY_SENSORS_BACKGROUND(29),
  GOOGLE_HEALTH(30),
  APPLE_HEALTH(31);

  companion object {
    fun ofRaw(raw: Int): NtPigeonPermission? {
      // A linear search over all constants: ofRaw(6) returns CAMERA, while ofRaw(32) or any
      // negative value returns null.
      return values().firstOrNull { it.raw == raw }
    }
  }
}
