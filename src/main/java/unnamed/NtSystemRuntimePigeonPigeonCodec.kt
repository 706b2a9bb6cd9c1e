/*
 * Lets the channel's enums and data classes travel through Flutter's standard message codec. On
 * write, each known value becomes a one-byte tag from 129 to 141. An enum then sends its raw
 * number, and a data class sends its toList() fields, which the parent codec encodes. On read, the
 * tag selects the matching ofRaw or fromList to rebuild the value. Both directions must agree on
 * each type's tag. Every other tag or value goes to StandardMessageCodec unchanged.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtSystemRuntimePigeonPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // A null payload returns null instead of an enum. Otherwise the number is narrowed to Int
        // before ofRaw looks it up.
        return (readValue(buffer) as Long?)?.let {
          NtReceiverType.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          NtReceiverStatus.ofRaw(it.toInt())
        }
      }
      131.toByte() -> {
        // The safe cast gives null for a payload that is not a list, so such a payload decodes to
        // null rather than throwing.
        return (readValue(buffer) as? List<Any?>)?.let {
          NtNotificationInfo.fromList(it)
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtMusicInfo.fromList(it)
        }
      }
      133.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtCalendarInfo.fromList(it)
        }
      }
      134.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtCallInfo.fromList(it)
        }
      }
      135.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtDstQuery.fromList(it)
        }
      }
      136.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtDstTransition.fromList(it)
        }
      }
      137.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtEssentialConditionInfo.fromList(it)
        }
      }
      138.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtEssentialConditionGroupInfo.fromList(it)
        }
      }
      139.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtEssentialNotificationRuleInfo.fromList(it)
        }
      }
      140.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtMatchedEssentialNotificationRuleInfo.fromList(it)
        }
      }
      141.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtSMSInfo.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * Types are matched in the order of the cases below, and each tag must equal the one
   * readValueOfType maps back to the same type.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is NtReceiverType -> {
        // The payload is written by a recursive call, so nested values go through this same method
        // and custom objects inside get their own tags.
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is NtReceiverStatus -> {
        stream.write(130)
        writeValue(stream, value.raw)
      }
      is NtNotificationInfo -> {
        stream.write(131)
        // The field list's element order is what fromList on the reading side expects.
        writeValue(stream, value.toList())
      }
      is NtMusicInfo -> {
        stream.write(132)
        writeValue(stream, value.toList())
      }
      is NtCalendarInfo -> {
        stream.write(133)
        writeValue(stream, value.toList())
      }
      is NtCallInfo -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      is NtDstQuery -> {
        stream.write(135)
        writeValue(stream, value.toList())
      }
      is NtDstTransition -> {
        stream.write(136)
        writeValue(stream, value.toList())
      }
      is NtEssentialConditionInfo -> {
        stream.write(137)
        writeValue(stream, value.toList())
      }
      is NtEssentialConditionGroupInfo -> {
        stream.write(138)
        writeValue(stream, value.toList())
      }
      is NtEssentialNotificationRuleInfo -> {
        stream.write(139)
        writeValue(stream, value.toList())
      }
      is NtMatchedEssentialNotificationRuleInfo -> {
        stream.write(140)
        writeValue(stream, value.toList())
      }
      is NtSMSInfo -> {
        stream.write(141)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
