/*
 * Adds two custom type tags to Flutter's standard codec. Writing a NtWhisperSegment or
 * NtWhisperResult emits its tag byte followed by its list form. Reading turns that list back into
 * the object, and all other values fall through to the base codec.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class WhisperPigeonMessagesPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // A payload that does not decode to a list yields null rather than throwing.
        return (readValue(buffer) as? List<Any?>)?.let {
          NtWhisperSegment.fromList(it)
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtWhisperResult.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is NtWhisperSegment -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      is NtWhisperResult -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
