/*
 * Adds one tagged type to the standard codec: a case connection state is written as its tag byte
 * plus its raw integer and read back through ofRaw, and every other value uses the standard
 * encoding.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtCaseBlePigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // A null payload and an integer that matches no entry both yield null.
        return (readValue(buffer) as Long?)?.let {
          NtCaseBleConnectionState.ofRaw(it.toInt())
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is NtCaseBleConnectionState -> {
        stream.write(129)
        writeValue(stream, value.raw)
      }
      else -> super.writeValue(stream, value)
    }
  }
}
