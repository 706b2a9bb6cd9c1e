/*
 * Converts MimiAccountEntity to and from a JSON object through Moshi, reading the six known keys
 * with shared nullable adapters and skipping any other key. fromJson records in a bitmask which
 * keys appeared. When all six appear, it calls the constructor directly. Otherwise it calls the
 * synthetic defaults constructor, which is found once by reflection and then cached, so absent
 * keys take the class defaults. toJson writes all six names in declaration order and refuses a
 * null entity.
 */
package com.taltato.ear.two.core.protocol.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [MimiAccountEntity].
 */
public class MimiAccountEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MimiAccountEntity>() {
  /**
   * Volatile so that a constructor cached by one thread is seen by other threads; a race only
   * repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MimiAccountEntity>? = null

  /**
   * The index order here matches the cases in fromJson, from 0 for id through 5 for lastUpdated.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "mimiId",
      "active", "createTime", "lastUpdated")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "active")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MimiAccountEntity").append(')') }

  override fun fromJson(reader: JsonReader): MimiAccountEntity {
    reader.beginObject()
    // Starts with every bit set; reading each key clears its bit, 0x1 for id up to 0x20 for
    // lastUpdated, so a bit still set marks a parameter that takes its default.
    var mask0 = -1
    var id: Long? = null
    var email: String? = null
    var mimiId: String? = null
    var active: Int? = null
    var createTime: String? = null
    var lastUpdated: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          // $mask and 0x1.inv() is an optimization for $mask and 0xfffffffe.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          email = nullableStringAdapter.fromJson(reader)
          // $mask and 0x2.inv() is an optimization for $mask and 0xfffffffd.
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          mimiId = nullableStringAdapter.fromJson(reader)
          // $mask and 0x4.inv() is an optimization for $mask and 0xfffffffb.
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          active = nullableIntAdapter.fromJson(reader)
          // $mask and 0x8.inv() is an optimization for $mask and 0xfffffff7.
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          createTime = nullableStringAdapter.fromJson(reader)
          // $mask and 0x10.inv() is an optimization for $mask and 0xffffffef.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          lastUpdated = nullableStringAdapter.fromJson(reader)
          // $mask and 0x20.inv() is an optimization for $mask and 0xffffffdf.
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, meaning every key was present, even if its
    // value was null. An explicit JSON null for email stays null, while a missing email leaves
    // mask0 at 0xffffffc2 and the defaults path supplies "".
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters were read, invoke the primary constructor.
      return MimiAccountEntity(
          id = id,
          email = email,
          mimiId = mimiId,
          active = active,
          createTime = createTime,
          lastUpdated = lastUpdated
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MimiAccountEntity> =
          this.constructorRef ?:
              MimiAccountEntity::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, and the
      // trailing null fills its marker parameter.
      return localConstructor.newInstance(
          id,
          email,
          mimiId,
          active,
          createTime,
          lastUpdated,
          mask0,
          null
      )
    }
  }

  /**
   * Callers that need null output must wrap this adapter with nullSafe(), since a null entity is
   * refused here.
   */
  override fun toJson(writer: JsonWriter, value_: MimiAccountEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Each value is written through the same nullable adapter that fromJson uses for that field.
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("mimiId")
    nullableStringAdapter.toJson(writer, value_.mimiId)
    writer.name("active")
    nullableIntAdapter.toJson(writer, value_.active)
    writer.name("createTime")
    nullableStringAdapter.toJson(writer, value_.createTime)
    writer.name("lastUpdated")
    nullableStringAdapter.toJson(writer, value_.lastUpdated)
    writer.endObject()
  }
}
