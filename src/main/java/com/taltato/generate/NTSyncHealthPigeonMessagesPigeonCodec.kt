/*
 * Extends Flutter's standard codec with three extra types, each written as a tag byte and read
 * back by the same tag: 129 for SyncType, 130 for SynData and 131 for StravaParameters.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NTSyncHealthPigeonMessagesPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // SyncType travels as its raw number, which is converted with toInt and mapped through
        // ofRaw; an unknown value yields null.
        return (readValue(buffer) as Long?)?.let {
          SyncType.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        // SynData and StravaParameters travel as lists; a payload that is not a list decodes to
        // null through as?.
        return (readValue(buffer) as? List<Any?>)?.let {
          SynData.fromList(it)
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          StravaParameters.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is SyncType -> {
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is SynData -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      is StravaParameters -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
