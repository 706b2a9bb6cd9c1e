/*
 * Converts ApiResponse to and from JSON with Moshi, using an int adapter for status_code, a string
 * adapter for message and an adapter for the single type argument for data. fromJson reads keys in
 * any order, skips unknown ones, and tracks in mask0 which defaulted fields were present. It then
 * calls the plain constructor when both were, or the Kotlin defaults constructor otherwise. Unlike
 * ApiCommonResponseJsonAdapter, it rejects a null status_code or data and fails when data is
 * absent. toJson writes all three keys.
 */
package com.taltato.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

public class ApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<ApiResponse<T>>() {
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("status_code", "message", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "status_code")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableTAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<ApiResponse<T>>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ApiResponse<T> {
    // The 0 is only a placeholder: if status_code is absent, bit 0 stays set and the defaults
    // constructor replaces it with -1.
    var status_code: Int? = 0
    var message: String? = null
    var data: T? = null
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null here throws instead of falling back to the default.
          status_code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status_code",
              "status_code", reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null throws here, while a missing key throws later at construction.
          data = nullableTAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiResponse<T>(
          status_code = status_code!!,
          message = message,
          data = data ?: throw Util.missingProperty("data_", "data", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
          (ApiResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Any::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ApiResponse<T>>).also {
        this.constructorRef = it }
      // Example: {"data":5} leaves mask0 at -1, so the result has status_code -1 and message "".
      return localConstructorRef.newInstance(status_code, message,
          data ?: throw Util.missingProperty("data_", "data", reader), mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApiResponse<T>?) {
    // A null value must be handled by wrapping the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    intAdapter.toJson(writer, value_.status_code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("data")
    nullableTAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
