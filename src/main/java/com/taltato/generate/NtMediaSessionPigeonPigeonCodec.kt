/*
 * Converts the media-session message types to and from the Flutter standard binary format by
 * putting a one-byte tag in front of each one. writeValue writes the tag and then the type's raw
 * number or field list, and readValueOfType reads it back the same way, so each tag number must
 * match on both sides. Values without one of these tags are handled by StandardMessageCodec.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtMediaSessionPigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      // For an enum tag, the next value is read as a number and passed to ofRaw, and a null
      // payload gives null instead of an enum. For example, tag 129 followed by 2 becomes
      // PlayState.ofRaw(2).
      129.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          PlayState.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          AMContainerType.ofRaw(it.toInt())
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          MediaMetaData.fromList(it)
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          MediaSessionApp.fromList(it)
        }
      }
      133.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          AppleMusicExtra.fromList(it)
        }
      }
      134.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          WhiteListApp.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is PlayState -> {
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is AMContainerType -> {
        stream.write(130)
        writeValue(stream, value.raw)
      }
      is MediaMetaData -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      is MediaSessionApp -> {
        stream.write(132)
        writeValue(stream, value.toList())
      }
      is AppleMusicExtra -> {
        stream.write(133)
        writeValue(stream, value.toList())
      }
      is WhiteListApp -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
