/*
 * Adds the log channel's two custom types to the standard codec. NTUploadLogType goes out as tag
 * 129 plus its raw number, and NtLogEntry as tag 130 plus its field list. Reading reverses each
 * one by its tag.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtLogPigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // A null payload under tag 129 decodes to null, and a raw number with no matching entry
        // also gives null through ofRaw.
        return (readValue(buffer) as Long?)?.let {
          NTUploadLogType.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtLogEntry.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is NTUploadLogType -> {
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is NtLogEntry -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
