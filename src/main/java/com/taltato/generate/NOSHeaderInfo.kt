/*
 * Carries header values, all optional: a title, a summary, connection and busy flags and a battery
 * number. They are converted to and from a five-slot list whose order toList and fromList share.
 */
package com.taltato.generate

data class NOSHeaderInfo (
  val title: String? = null,
  val summary: String? = null,
  val connected: Boolean? = null,
  val isBusy: Boolean? = null,
  val battery: Long? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      title,
      summary,
      connected,
      isBusy,
      battery,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NOSHeaderInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEarPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  companion object {
    // Every slot is nullable, so a list of five nulls yields an all-null instance. A list with
    // fewer than five entries throws.
    fun fromList(pigeonVar_list: List<Any?>): NOSHeaderInfo {
      val title = pigeonVar_list[0] as String?
      val summary = pigeonVar_list[1] as String?
      val connected = pigeonVar_list[2] as Boolean?
      val isBusy = pigeonVar_list[3] as Boolean?
      val battery = pigeonVar_list[4] as Long?
      return NOSHeaderInfo(title, summary, connected, isBusy, battery)
    }
  }
}
