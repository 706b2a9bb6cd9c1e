/*
 * NEED_WRITE_SETTINGS asks for a retry once the user grants the permission.
 */
package com.taltato.nt_ear

/**
 * Outcome of [RingtoneSaveUtil.setAsDefaultRingtone], sent to Dart as "success",
 * "need_write_settings" or "failed".
 */
enum class SetRingtoneResult {
    SUCCESS,
    NEED_WRITE_SETTINGS,
    FAILED
}
