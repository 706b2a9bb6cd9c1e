/*
 * Extends Flutter's standard message codec with three type tags, so BluetoothProfile,
 * SuperMicDevice and OutputDevice can cross the super-mic channels. Writing emits the tag byte,
 * then the enum's raw int or the object's field list. Reading matches the tag, decodes the nested
 * value and rebuilds the type, and every other tag goes to the standard codec.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtSupermicWalkTalkPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // A raw number that matches no BluetoothProfile constant becomes null through ofRaw.
        return (readValue(buffer) as Long?)?.let {
          BluetoothProfile.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          SuperMicDevice.fromList(it)
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          OutputDevice.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is BluetoothProfile -> {
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is SuperMicDevice -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      is OutputDevice -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
