/*
 * Extends the standard Flutter codec with one type byte per enum and argument class. writeValue
 * emits that byte, then the enum's raw number or the object's field list. readValueOfType maps the
 * byte back and rebuilds the value from what follows. Both directions must use the same numbering,
 * so a tag cannot be reused or changed on one side only.
 */
package com.taltato.nt_ear_ota

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtEarOtaPigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      // Enums travel as their raw number, and a null number decodes to null rather than to an
      // enum.
      129.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NtEarOtaSdkEventKind.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NtEarOtaTransportKind.ofRaw(it.toInt())
        }
      }
      131.toByte() -> {
        // A safe cast, so anything but a list decodes to null instead of throwing.
        return (readValue(buffer) as? List<Any?>)?.let {
          NtEarOtaPrepareDeviceArgs.fromList(it)
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtEarOtaSdkEvent.fromList(it)
        }
      }
      133.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtEarOtaSdkStartArgs.fromList(it)
        }
      }
      134.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtEarOtaTransportOpenArgs.fromList(it)
        }
      }
      135.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtEarOtaTransportWriteArgs.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * Each class is matched before the else branch, and any other value falls through to the
   * standard encodings.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is NtEarOtaSdkEventKind -> {
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is NtEarOtaTransportKind -> {
        stream.write(130)
        writeValue(stream, value.raw)
      }
      is NtEarOtaPrepareDeviceArgs -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      is NtEarOtaSdkEvent -> {
        stream.write(132)
        writeValue(stream, value.toList())
      }
      is NtEarOtaSdkStartArgs -> {
        stream.write(133)
        writeValue(stream, value.toList())
      }
      is NtEarOtaTransportOpenArgs -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      is NtEarOtaTransportWriteArgs -> {
        stream.write(135)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
