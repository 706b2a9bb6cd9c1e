/*
 * Extends Flutter's standard codec so NTThirdPartSignInResult values travel as tag 129 followed by
 * their list form; other values go to the base codec.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class ThirdLoginPigeonMessagesPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (129).toByte() -> {
        // A payload that is not a list yields null instead of a result.
        return (readValue(buffer) as? List<Any?>)?.let {
          NTThirdPartSignInResult.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is NTThirdPartSignInResult -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
