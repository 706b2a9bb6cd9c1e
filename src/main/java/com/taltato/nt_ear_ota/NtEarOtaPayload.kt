/*
 * Normalizes a Dart payload to unsigned byte values: byte -1 or the number 255 both become 255,
 * 256 becomes 0, and a null payload becomes an empty list.
 */
package com.taltato.nt_ear_ota

/**
 * A transport payload from Dart: a Uint8List arrives as a ByteArray, a List<int> as a list of
 * numbers; both become unsigned byte values (0..255) as Longs.
 */
internal fun ntEarOtaPayloadFromPigeon(value: Any?): List<Long> = when (value) {
  is ByteArray -> value.map { (it.toInt() and 0xFF).toLong() }
  is List<*> -> value.map { (it as Number).toLong() and 0xFF }
  null -> emptyList()
  else -> throw IllegalArgumentException("Unsupported payload type ${value.javaClass.name}")
}
