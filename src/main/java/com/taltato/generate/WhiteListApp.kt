/*
 * Converts an allowed media app to and from the positional list used on the channel.
 */
package com.taltato.generate

/**
 * A media app the Flutter side allows; a non-empty serviceName names its media browser service.
 */
data class WhiteListApp (
  val packageName: String,
  val serviceName: String? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      packageName,
      serviceName,
    )
  }

  companion object {
    fun fromList(pigeonVar_list: List<Any?>): WhiteListApp {
      // A null first element throws, because packageName is not nullable.
      val packageName = pigeonVar_list[0] as String
      val serviceName = pigeonVar_list[1] as String?
      return WhiteListApp(packageName, serviceName)
    }
  }
}
