/*
 * Holds one device's feature flags and display details as nullable fields that convert to and from
 * a seven-item positional list, over which equality and hashing are computed.
 */
package com.taltato.generate

data class SuperMicDevice(
    val superMicEnable: Boolean? = null,
    val walkTalEnable: Boolean? = null,
    val realMac: String? = null,
    val modelID: String? = null,
    val colorID: String? = null,
    val caseImageUrl: String? = null,
    val title: String? = null
) {
  fun toList(): List<Any?> {
    return listOf(
        superMicEnable,
        walkTalEnable,
        realMac,
        modelID,
        colorID,
        caseImageUrl,
        title,
    )
  }

  companion object {
    /**
     * Reads by position in toList's order, so both must change together; a list shorter than seven
     * items throws, and a wrong-typed item fails its cast while null passes.
     */
    fun fromList(pigeonVar_list: List<Any?>): SuperMicDevice {
      val superMicEnable = pigeonVar_list[0] as Boolean?
      val walkTalEnable = pigeonVar_list[1] as Boolean?
      val realMac = pigeonVar_list[2] as String?
      val modelID = pigeonVar_list[3] as String?
      val colorID = pigeonVar_list[4] as String?
      val caseImageUrl = pigeonVar_list[5] as String?
      val title = pigeonVar_list[6] as String?
      return SuperMicDevice(superMicEnable, walkTalEnable, realMac, modelID, colorID, caseImageUrl, title)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (other !is SuperMicDevice) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtSupermicWalkTalkPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
