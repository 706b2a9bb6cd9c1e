/*
 * Encodes the news message types for Flutter channels by writing a one-byte tag before each value.
 * Enums are sent as their raw number and data classes as their toList() field list.
 * readValueOfType matches the same tags, 129 to 132, and rebuilds each value with ofRaw or
 * fromList; every other value is left to StandardMessageCodec.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtNewsPigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NewsPlayStatus.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NewsCategory.ofRaw(it.toInt())
        }
      }
      // Because of the safe as? cast, a payload that is not a List becomes null instead of
      // throwing.
      131.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NewsCategorysModel.fromList(it)
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NewsPlayInfo.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is NewsPlayStatus -> {
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is NewsCategory -> {
        stream.write(130)
        writeValue(stream, value.raw)
      }
      is NewsCategorysModel -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      is NewsPlayInfo -> {
        stream.write(132)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
