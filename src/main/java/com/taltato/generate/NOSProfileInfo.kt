/*
 * Describes one profile setting entry: optional check, enable and visibility flags, text fields, a
 * key, an ordinal and a free-form extras map. toList writes the ten fields in declaration order,
 * and fromList reads them back by the same indices. equals and hashCode compare through that list,
 * so a new field must be added in toList, fromList and the constructor call together.
 */
package com.taltato.generate

/** Generated class from Pigeon that represents data sent in messages. */
data class NOSProfileInfo (
  val checked: Boolean? = null,
  val enable: Boolean? = null,
  val extras: Map<Any, Any?>? = null,
  val groupTitle: String? = null,
  val summary: String? = null,
  val hasDialog: Boolean? = null,
  val key: String? = null,
  val ordinal: Long? = null,
  val title: String? = null,
  val visible: Boolean? = null
)
 {
  fun toList(): List<Any?> {
    return listOf(
      checked,
      enable,
      extras,
      groupTitle,
      summary,
      hasDialog,
      key,
      ordinal,
      title,
      visible,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NOSProfileInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtEarPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NOSProfileInfo {
      val checked = pigeonVar_list[0] as Boolean?
      val enable = pigeonVar_list[1] as Boolean?
      val extras = pigeonVar_list[2] as Map<Any, Any?>?
      val groupTitle = pigeonVar_list[3] as String?
      val summary = pigeonVar_list[4] as String?
      val hasDialog = pigeonVar_list[5] as Boolean?
      val key = pigeonVar_list[6] as String?
      val ordinal = pigeonVar_list[7] as Long?
      val title = pigeonVar_list[8] as String?
      val visible = pigeonVar_list[9] as Boolean?
      return NOSProfileInfo(checked, enable, extras, groupTitle, summary, hasDialog, key, ordinal, title, visible)
    }
  }
}
