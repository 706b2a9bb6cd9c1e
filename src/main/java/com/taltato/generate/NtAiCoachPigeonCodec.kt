/*
 * Extends the standard Flutter codec so eight coach and run-plan data classes can cross the
 * channel. Writing emits a type byte from 129 to 136, then the object's toList() as an ordinary
 * list. Reading reverses this, rebuilding the object with fromList. Any other type or value falls
 * through to StandardMessageCodec, so the byte for each class must match in both methods.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class NtAiCoachPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    // For example, byte 131 followed by an encoded list yields NtSteadyLesson.fromList(list). If
    // the payload is not a list, as? gives null and the result is null rather than an exception.
    return when (type) {
      129.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtCoachUserInfo.fromList(it)
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtCoachBound.fromList(it)
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtSteadyLesson.fromList(it)
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtProgressionLesson.fromList(it)
        }
      }
      133.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtIntervalLesson.fromList(it)
        }
      }
      134.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtTempoLesson.fromList(it)
        }
      }
      135.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtRunLesson.fromList(it)
        }
      }
      136.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          NtRunPlan.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    // After writing the tag, writeValue recurses on the list, so fields that are themselves one of
    // these classes get their own tags inside it.
    when (value) {
      is NtCoachUserInfo -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      is NtCoachBound -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      is NtSteadyLesson -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      is NtProgressionLesson -> {
        stream.write(132)
        writeValue(stream, value.toList())
      }
      is NtIntervalLesson -> {
        stream.write(133)
        writeValue(stream, value.toList())
      }
      is NtTempoLesson -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      is NtRunLesson -> {
        stream.write(135)
        writeValue(stream, value.toList())
      }
      is NtRunPlan -> {
        stream.write(136)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
