/*
 * Reads and writes ServerFirmware as a JSON object with six snake_case keys. fromJson collects
 * each known key into a local variable and skips unknown keys. The mask0 bit field records which
 * optional string keys appeared. Once the object closes, the mask chooses between the plain
 * constructor and Kotlin's synthetic default-arguments constructor. With the synthetic
 * constructor, missing strings fall back to their "" defaults rather than null.
 */
package com.taltato.earbase.ota.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ServerFirmwareJsonAdapter(moshi: Moshi) : JsonAdapter<ServerFirmware>() {
  private val options: JsonReader.Options = JsonReader.Options.of("need_update", "link", "version",
      "release_note", "file_size", "sha_256")

  /**
   * need_update is a non-null Int. An explicit JSON null therefore throws unexpectedNull, and a
   * missing key throws missingProperty.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "need_update")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "link")

  /**
   * The synthetic constructor is looked up by reflection on first use and then reused. If two
   * threads race, each looks it up once, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<ServerFirmware>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ServerFirmware").append(')') }

  override fun fromJson(reader: JsonReader): ServerFirmware {
    var need_update: Int? = null
    var link: String? = null
    var version: String? = null
    var release_note: String? = null
    var file_size: String? = null
    var sha_256: String? = null
    // All bits start set. Reading link, version, release_note, file_size or sha_256 clears bits 1
    // to 5 respectively. A set bit later tells the synthetic constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          need_update = intAdapter.fromJson(reader)
          if (need_update == null) {
            throw Util.unexpectedNull("need_update", "need_update",
                reader)
          }
        }
        1 -> {
          // An explicit JSON null still clears the bit, so the property stays null instead of
          // defaulting to "".
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          release_note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          file_size = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          sha_256 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // -1 with bits 1 to 5 cleared equals 0xffffffc1, which means all five optional keys were
    // present. Example: {"need_update":1,"version":"2"} clears only bit 2 and leaves 0xfffffffb,
    // so the else branch runs and link becomes "".
    if (mask0 == 0xffffffc1.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ServerFirmware(
          need_update = need_update ?: throw Util.missingProperty("need_update", "need_update", reader),
          link = link,
          version = version,
          release_note = release_note,
          file_size = file_size,
          sha_256 = sha_256
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?:
          ServerFirmware::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow the synthetic signature: the six properties, then the mask, then a null
      // marker. Bit 0 is never cleared, but need_update has no default, so the constructor ignores
      // it.
      return constructorRef.newInstance(
          need_update ?: throw Util.missingProperty("need_update", "need_update", reader),
          link,
          version,
          release_note,
          file_size,
          sha_256,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ServerFirmware?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are always written in fixed order. Null strings go through the nullable adapter
    // rather than being dropped here.
    writer.beginObject()
    writer.name("need_update")
    intAdapter.toJson(writer, value_.need_update)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("release_note")
    nullableStringAdapter.toJson(writer, value_.release_note)
    writer.name("file_size")
    nullableStringAdapter.toJson(writer, value_.file_size)
    writer.name("sha_256")
    nullableStringAdapter.toJson(writer, value_.sha_256)
    writer.endObject()
  }
}
