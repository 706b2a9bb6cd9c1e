/*
 * Extends the standard message codec with six model types. Each is written as a one-byte type tag
 * followed by its toList output, and read back by matching the same tag and calling fromList. The
 * tag-to-type pairs in readValueOfType and writeValue must agree. Any other tag or value falls
 * through to the standard codec.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtAccountPigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // If the value after the tag is not a list, the as? cast yields null and the read returns
        // null instead of throwing.
        return (readValue(buffer) as? List<Any?>)?.let {
          UserModel.fromList(it)
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          AccountAppVersionInfo.fromList(it)
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TwoFAMethodModel.fromList(it)
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TwoFAVerifyParams.fromList(it)
        }
      }
      133.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtAccountConfig.fromList(it)
        }
      }
      134.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          InsertedItemModel.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * The type checks run on the value itself, so an NtAccountConfig is written as tag 133 followed
   * by its list. The list's elements pass back through this method, so nested model values get
   * their own tags too.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is UserModel -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      is AccountAppVersionInfo -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      is TwoFAMethodModel -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      is TwoFAVerifyParams -> {
        stream.write(132)
        writeValue(stream, value.toList())
      }
      is NtAccountConfig -> {
        stream.write(133)
        writeValue(stream, value.toList())
      }
      is InsertedItemModel -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
