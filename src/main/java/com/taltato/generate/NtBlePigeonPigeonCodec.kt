/*
 * Extends the standard message codec so that the plugin's enums and data classes can cross the
 * channel. Writing emits a one-byte tag followed by the value's integer or field list, and reading
 * uses that tag to rebuild the same type, so every tag must map to the same type in both methods.
 * Values without a tag fall through to the standard encoding.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtBlePigeonPigeonCodec : StandardMessageCodec() {
  /**
   * Called by the base codec when it meets a type byte it does not handle itself; each branch
   * reads the next nested value and converts it.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // A null payload gives null, and an integer that matches no enum entry also gives null
        // through ofRaw rather than an error.
        return (readValue(buffer) as Long?)?.let {
          NtBleScanState.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NtBtProfile.ofRaw(it.toInt())
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NtDeviceType.ofRaw(it.toInt())
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NtSendKey.ofRaw(it.toInt())
        }
      }
      133.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NtBleAdapterState.ofRaw(it.toInt())
        }
      }
      134.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NtBleConnectState.ofRaw(it.toInt())
        }
      }
      135.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NtConnectType.ofRaw(it.toInt())
        }
      }
      136.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NtChannelPriority.ofRaw(it.toInt())
        }
      }
      137.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          ManufactureType.ofRaw(it.toInt())
        }
      }
      138.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NTOtaState.ofRaw(it.toInt())
        }
      }
      139.toByte() -> {
        // The safe cast turns a payload that is not a list into null instead of throwing, and
        // fromList then rebuilds the object from the positional fields.
        return (readValue(buffer) as? List<Any?>)?.let {
          NtBleScanSet.fromList(it)
        }
      }
      140.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtBleService.fromList(it)
        }
      }
      141.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          BluetoothInfo.fromList(it)
        }
      }
      142.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtBleDevice.fromList(it)
        }
      }
      143.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtSppService.fromList(it)
        }
      }
      144.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NTOtaResultModel.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * Checks custom types first and defers everything else, including strings, numbers, lists and
   * null, to the standard writer.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is NtBleScanState -> {
        stream.write(129)
        // The raw integer goes through writeValue again, so it gets the standard integer encoding
        // after the tag, and readValue in readValueOfType reads it back.
        writeValue(stream, value.raw)
      }
      is NtBtProfile -> {
        stream.write(130)
        writeValue(stream, value.raw)
      }
      is NtDeviceType -> {
        stream.write(131)
        writeValue(stream, value.raw)
      }
      is NtSendKey -> {
        stream.write(132)
        writeValue(stream, value.raw)
      }
      is NtBleAdapterState -> {
        stream.write(133)
        writeValue(stream, value.raw)
      }
      is NtBleConnectState -> {
        stream.write(134)
        writeValue(stream, value.raw)
      }
      is NtConnectType -> {
        stream.write(135)
        writeValue(stream, value.raw)
      }
      is NtChannelPriority -> {
        stream.write(136)
        writeValue(stream, value.raw)
      }
      is ManufactureType -> {
        stream.write(137)
        writeValue(stream, value.raw)
      }
      is NTOtaState -> {
        stream.write(138)
        writeValue(stream, value.raw)
      }
      is NtBleScanSet -> {
        stream.write(139)
        // The toList output is written as an ordinary list; any enum or data class inside it, such
        // as a device's type, recurses into this method and gets its own tag.
        writeValue(stream, value.toList())
      }
      is NtBleService -> {
        stream.write(140)
        writeValue(stream, value.toList())
      }
      is BluetoothInfo -> {
        stream.write(141)
        writeValue(stream, value.toList())
      }
      is NtBleDevice -> {
        stream.write(142)
        writeValue(stream, value.toList())
      }
      is NtSppService -> {
        stream.write(143)
        writeValue(stream, value.toList())
      }
      is NTOtaResultModel -> {
        stream.write(144)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
