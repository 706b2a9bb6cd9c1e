/*
 * Teaches the standard codec the two route enums. FlutterRoute is written as tag 129 and
 * NativeRoute as tag 130, each followed by its raw number, and reading maps the number back
 * through the matching ofRaw.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtRoutePigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // Reading the payload as Number accepts both Int and Long values before toInt, and a null
        // payload decodes to null.
        return (readValue(buffer) as Number?)?.let {
          FlutterRoute.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as Number?)?.let {
          NativeRoute.ofRaw(it.toInt())
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is FlutterRoute -> {
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is NativeRoute -> {
        stream.write(130)
        writeValue(stream, value.raw)
      }
      else -> super.writeValue(stream, value)
    }
  }
}
