/*
 * Encodes and decodes the plugin's own enums and data classes for a Flutter message channel, on
 * top of the standard codec. On write, each custom value is prefixed by a one-byte tag and then
 * written as its raw number (enums) or its field list (classes). On read, the tag picks the
 * converter for the value that follows. The tags in writeValue and readValueOfType must stay
 * paired, and every other value goes to StandardMessageCodec unchanged.
 */
package com.taltato.nt_wifi_transfer.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtWifiTransferPigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // A null payload gives a null enum rather than an error; the number is narrowed with toInt
        // before ofRaw maps it.
        return (readValue(buffer) as Long?)?.let {
          WifiState.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          WifiStateReason.ofRaw(it.toInt())
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          TcpState.ofRaw(it.toInt())
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          TcpMatchMode.ofRaw(it.toInt())
        }
      }
      133.toByte() -> {
        // The safe cast turns a payload that is not a list into null, so the result is null
        // instead of a thrown cast error.
        return (readValue(buffer) as? List<Any?>)?.let {
          TcpEndpoint.fromList(it)
        }
      }
      134.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TcpSyncOptions.fromList(it)
        }
      }
      135.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          Uint8ListPacket.fromList(it)
        }
      }
      136.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          FileSendOptions.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is WifiState -> {
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is WifiStateReason -> {
        stream.write(130)
        writeValue(stream, value.raw)
      }
      is TcpState -> {
        stream.write(131)
        writeValue(stream, value.raw)
      }
      is TcpMatchMode -> {
        stream.write(132)
        writeValue(stream, value.raw)
      }
      is TcpEndpoint -> {
        stream.write(133)
        // toList goes back through this override, so custom values nested in the list also get
        // their tags.
        writeValue(stream, value.toList())
      }
      is TcpSyncOptions -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      is Uint8ListPacket -> {
        stream.write(135)
        writeValue(stream, value.toList())
      }
      is FileSendOptions -> {
        stream.write(136)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
