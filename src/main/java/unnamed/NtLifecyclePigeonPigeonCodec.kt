/*
 * Extends the standard Flutter message codec with one custom type: DeviceState is written as tag
 * byte 129 followed by its field list, and a list read under that tag is rebuilt into a
 * DeviceState.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtLifecyclePigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // If the value under tag 129 is not a list, the safe cast makes it decode to null instead
        // of throwing.
        return (readValue(buffer) as? List<Any?>)?.let {
          DeviceState.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is DeviceState -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
