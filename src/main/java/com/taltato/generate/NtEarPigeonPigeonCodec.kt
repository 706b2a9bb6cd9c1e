/*
 * Extends Flutter's StandardMessageCodec so the Ear message types can cross the platform channel,
 * each written as its own tag byte followed by an encoded payload. writeValue picks the tag from
 * the runtime type and then writes the payload by calling writeValue again, so fields that are
 * themselves listed types get tagged in turn. readValueOfType reverses this: it reads the payload
 * with readValue and rebuilds the object from it. Tags and field order must match the codec on the
 * Dart side exactly, and any value not listed here falls through to the standard encoding.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtEarPigeonPigeonCodec : StandardMessageCodec() {
  /**
   * The standard reader calls this once it has read a type byte it does not handle itself; tags
   * not listed here go back to the parent's handling.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // The enum travels as its raw number. A null payload yields null; otherwise its Int value
        // is passed to MimiType.ofRaw.
        return (readValue(buffer) as Long?)?.let {
          MimiType.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        // For this and the other class tags, a payload that is not a list makes the safe cast give
        // null, so the read returns null instead of throwing; the list positions are interpreted
        // by each class's fromList.
        return (readValue(buffer) as? List<Any?>)?.let {
          BatteryInfo.fromList(it)
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NOSHeaderInfo.fromList(it)
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NOSProfileInfo.fromList(it)
        }
      }
      133.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtDeviceInfo.fromList(it)
        }
      }
      134.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtDeviceParams.fromList(it)
        }
      }
      135.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtEarDeviceData.fromList(it)
        }
      }
      136.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtEarMimiData.fromList(it)
        }
      }
      137.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtEvent.fromList(it)
        }
      }
      138.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtEventParams.fromList(it)
        }
      }
      139.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          RemoteRateInfo.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * Listed types must be tested before falling back to super, because the parent has no encoding
   * for them.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is MimiType -> {
        stream.write(129)
        // An enum is written as tag 129 followed by its raw value, which the parent encodes as an
        // ordinary number; reading tag 129 reverses this.
        writeValue(stream, value.raw)
      }
      is BatteryInfo -> {
        stream.write(130)
        // This recursive call encodes the field list through this same override, so any listed
        // type held in a field gets its own tag inside the payload.
        writeValue(stream, value.toList())
      }
      is NOSHeaderInfo -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      is NOSProfileInfo -> {
        stream.write(132)
        writeValue(stream, value.toList())
      }
      is NtDeviceInfo -> {
        stream.write(133)
        writeValue(stream, value.toList())
      }
      is NtDeviceParams -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      is NtEarDeviceData -> {
        stream.write(135)
        writeValue(stream, value.toList())
      }
      is NtEarMimiData -> {
        stream.write(136)
        writeValue(stream, value.toList())
      }
      is NtEvent -> {
        stream.write(137)
        writeValue(stream, value.toList())
      }
      is NtEventParams -> {
        stream.write(138)
        writeValue(stream, value.toList())
      }
      is RemoteRateInfo -> {
        stream.write(139)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
