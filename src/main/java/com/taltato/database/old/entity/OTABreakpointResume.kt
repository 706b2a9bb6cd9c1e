/*
 * Room row per address that keeps a byte array as text.
 */
package com.taltato.database.old.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ota_breakpoint_resume")
data class OTABreakpointResume(
  @PrimaryKey val address: String,
  
  val fileMD5: String,
  
  val codes: String,
) {
  /**
   * Bytes become comma-separated decimals, e.g. [1, -2] becomes "1,-2", and null becomes empty.
   */
  constructor(address: String, fileMD5: String, codes: ByteArray?) : this(address, fileMD5, codes?.joinToString(",") ?: "")
  
  /**
   * Reverses that split; unparsable parts give 0, so "" yields [0].
   */
  val codesBytes: ByteArray
    get() = codes.split(",").map { it.toIntOrNull()?.toByte() ?: 0 }.toByteArray()
}
