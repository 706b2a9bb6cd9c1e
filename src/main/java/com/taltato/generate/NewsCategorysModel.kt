/*
 * Carries a nullable list of Long category values over the channel as a one-element list; fromList
 * reads position 0, toList writes it, and equality and hashing compare those lists.
 */
package com.taltato.generate

data class NewsCategorysModel (
  val categorys: List<Long>? = null
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): NewsCategorysModel {
      val categorys = pigeonVar_list[0] as List<Long>?
      return NewsCategorysModel(categorys)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      categorys,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is NewsCategorysModel) {
      return false
    }
    if (this === other) {
      return true
    }
    return NtNewsPigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
