/*
 * Maps sync targets and data kinds to fixed integer codes.
 */
package com.taltato.generate

enum class SyncType(val raw: Int) {
  GOOGLE_HEALTH(0),
  APPLE_HEALTH(1),
  STRAVA(2),
  ALL(3),
  NONE(4),
  HEART_RATE(5),
  STEP(6),
  SLEEP(7),
  OXYGEN_SATURATION(8),
  EXERCISE(9),
  HEIGHT(10),
  WEIGHT(11),
  MENSTRUATION(12),
  RESTING_HEART(13),
  RESPIRATORY_RATE(14),
  BODY_TEMPERATURE(15);

  companion object {
    /**
     * Linear search: 7 returns SLEEP, while an unmatched code such as 16 returns null.
     */
    fun ofRaw(raw: Int): SyncType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
