/*
 * Extends the standard Flutter codec with two custom tags: NtSyncModel and NtSyncCheckModel are
 * written as a tag byte followed by their list form, and reading reverses this through fromList.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtSyncPigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // If the payload is not a list, as? yields null and the value decodes as null instead of
        // throwing.
        return (readValue(buffer) as? List<Any?>)?.let {
          NtSyncModel.fromList(it)
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtSyncCheckModel.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is NtSyncModel -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      is NtSyncCheckModel -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
