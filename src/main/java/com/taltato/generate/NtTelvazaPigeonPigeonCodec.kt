/*
 * Extends Flutter's standard message codec with ten type tags for the Telvaza channels. Four enums
 * travel as their raw ints, and six data types travel as field lists from toList. Writing puts the
 * tag byte first, then the nested value. Reading switches on that byte, decodes the nested value
 * with readValue and rebuilds the type through ofRaw or fromList. Tags outside the ten fall
 * through to the standard codec. The tag numbers must match on both sides of each channel, or
 * values decode as the wrong type.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtTelvazaPigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // Tags 129 to 132 all carry an int; ofRaw turns it back into a constant, or into null when
        // no constant has that raw value.
        return (readValue(buffer) as Long?)?.let {
          TelvazaConnectStatus.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          TelvazaErrorCode.ofRaw(it.toInt())
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          TelvazaCalibrationStatus.ofRaw(it.toInt())
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          TelvazaCalibrationAbortCode.ofRaw(it.toInt())
        }
      }
      133.toByte() -> {
        // The nested list is decoded before fromList runs, so custom types inside it come back
        // already rebuilt.
        return (readValue(buffer) as? List<Any?>)?.let {
          DeviceInfo.fromList(it)
        }
      }
      134.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          CalibrationInfo.fromList(it)
        }
      }
      135.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TelvazaProfileGraph.fromList(it)
        }
      }
      136.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TelvazaSpatialSnapshot.fromList(it)
        }
      }
      137.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TelvazaSpatialApplyRequest.fromList(it)
        }
      }
      138.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TelvazaProfile.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * Each custom value is written as one tag byte followed by its payload; for example
   * TelvazaConnectStatus.CONNECTED is written as tag 129 followed by the int 2.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is TelvazaConnectStatus -> {
        stream.write(129)
        // The raw int goes back through writeValue, so the standard integer encoding follows the
        // tag.
        writeValue(stream, value.raw)
      }
      is TelvazaErrorCode -> {
        stream.write(130)
        writeValue(stream, value.raw)
      }
      is TelvazaCalibrationStatus -> {
        stream.write(131)
        writeValue(stream, value.raw)
      }
      is TelvazaCalibrationAbortCode -> {
        stream.write(132)
        writeValue(stream, value.raw)
      }
      is DeviceInfo -> {
        stream.write(133)
        // Nested fields pass through this same override, so a custom type inside a field list is
        // tagged too.
        writeValue(stream, value.toList())
      }
      is CalibrationInfo -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      is TelvazaProfileGraph -> {
        stream.write(135)
        writeValue(stream, value.toList())
      }
      is TelvazaSpatialSnapshot -> {
        stream.write(136)
        writeValue(stream, value.toList())
      }
      is TelvazaSpatialApplyRequest -> {
        stream.write(137)
        writeValue(stream, value.toList())
      }
      is TelvazaProfile -> {
        stream.write(138)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
