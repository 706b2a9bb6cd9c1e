/*
 * Converts ApiCommonResponse to and from JSON with Moshi, using a string adapter for code and
 * message and an adapter for the single type argument for data. fromJson reads keys in any order,
 * skips unknown ones, and records in mask0 which of the defaulted fields appeared. It then calls
 * the plain constructor if both appeared, or else the Kotlin defaults constructor so that missing
 * fields take their declared defaults. toJson writes all three keys.
 */
package com.taltato.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

public class ApiCommonResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<ApiCommonResponse<T>>() {
  init {
    // T must be bound to exactly one type, which types[0] supplies below.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  private val nullableTAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<ApiCommonResponse<T>>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ApiCommonResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ApiCommonResponse<T> {
    var code: String? = null
    var message: String? = null
    var data: T? = null
    // All bits start set, and reading a field clears that field's bit.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // data has no default, so it clears no mask bit, and if the key is absent data stays
          // null.
          data = nullableTAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only code is present, mask0 is 0xfffffffd, so bit 1 makes the defaults
    // constructor use "" for message. A JSON null code stays null rather than becoming "200".
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiCommonResponse<T>(
          code = code,
          message = message,
          data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
          (ApiCommonResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Any::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ApiCommonResponse<T>>).also {
        // The constructor is cached after the first lookup, so later partial objects skip the
        // reflection search.
        this.constructorRef = it }
      return localConstructorRef.newInstance(code, message, data, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApiCommonResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("data")
    nullableTAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
