/*
 * Lets the Flutter standard codec carry NtPeerLinkScanItem. Writing one emits tag byte 129
 * followed by the item's field list. Reading that tag rebuilds the item with fromList, or gives
 * null when the payload is not a list. All other values go through StandardMessageCodec unchanged.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtPeerLinkPigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtPeerLinkScanItem.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is NtPeerLinkScanItem -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
