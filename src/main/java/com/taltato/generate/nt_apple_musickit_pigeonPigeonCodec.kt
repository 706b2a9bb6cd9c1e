/*
 * Message codec with no custom types: every read and write falls through to the standard codec, so
 * only its built-in types can cross.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class nt_apple_musickit_pigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {

      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {

      else -> super.writeValue(stream, value)
    }
  }
}
