/*
 * Extends Flutter's StandardMessageCodec so the permission enums, the battery state and
 * NtPermissionModel can cross the channels. Each is written as one tag byte followed by a payload
 * in standard encoding, and read back by matching that tag.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Message codec for the custom types exchanged over the nt_permission channels.
 */
internal class NtPermissionPigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (129.toByte()) -> {
        // Tags are compared as signed bytes: 129.toByte() is -127, the same byte that
        // stream.write(129) emits. The payload is read as a Long and narrowed with toInt before
        // ofRaw, and a null payload yields null.
        return (readValue(buffer) as Long?)?.let {
          NtPigeonPermission.ofRaw(it.toInt())
        }
      }
      (130.toByte()) -> {
        return (readValue(buffer) as Long?)?.let {
          NtPigeonPermissionState.ofRaw(it.toInt())
        }
      }
      (131.toByte()) -> {
        return (readValue(buffer) as Long?)?.let {
          NtPigeonPermissionSupportState.ofRaw(it.toInt())
        }
      }
      (132.toByte()) -> {
        return (readValue(buffer) as Long?)?.let {
          NtBatteryState.ofRaw(it.toInt())
        }
      }
      (133.toByte()) -> {
        // The model travels in its toList form; as? yields null for a payload that is not a list
        // instead of throwing.
        return (readValue(buffer) as? List<Any?>)?.let {
          NtPermissionModel.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * Enums are written as their raw value and the model as its field list, matching the reads
   * above; any other value keeps the standard encoding.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is NtPigeonPermission -> {
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is NtPigeonPermissionState -> {
        stream.write(130)
        writeValue(stream, value.raw)
      }
      is NtPigeonPermissionSupportState -> {
        stream.write(131)
        writeValue(stream, value.raw)
      }
      is NtBatteryState -> {
        stream.write(132)
        writeValue(stream, value.raw)
      }
      is NtPermissionModel -> {
        stream.write(133)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
