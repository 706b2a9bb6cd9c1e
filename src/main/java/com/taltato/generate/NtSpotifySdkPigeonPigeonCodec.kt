package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Extends Flutter's StandardMessageCodec with tags 129 to 134 for SpotifyResult and five record
 * types. Writing emits the tag byte, then the enum's raw value or the object's toList. Reading
 * matches the tag and rebuilds the value through ofRaw or fromList. Each tag must mean the same
 * type on both sides of the channel, and untagged values fall through to the standard codec.
 */
internal class NtSpotifySdkPigeonPigeonCodec : StandardMessageCodec() {
  /**
   * The inner readValue calls come back into this method, so a nested tagged value inside a list
   * is decoded before the outer fromList runs.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          SpotifyResult.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        // The soft cast yields null instead of throwing when the payload is not a list, so the
        // decoded value is null.
        return (readValue(buffer) as? List<Any?>)?.let {
          Artist.fromList(it)
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          Album.fromList(it)
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          Track.fromList(it)
        }
      }
      133.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          PlayerContext.fromList(it)
        }
      }
      134.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          PlayerState.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * The inner writeValue calls recurse into this override, so record values inside a toList are
   * also written with their own tags.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is SpotifyResult -> {
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is Artist -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      is Album -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      is Track -> {
        stream.write(132)
        writeValue(stream, value.toList())
      }
      is PlayerContext -> {
        stream.write(133)
        writeValue(stream, value.toList())
      }
      is PlayerState -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
