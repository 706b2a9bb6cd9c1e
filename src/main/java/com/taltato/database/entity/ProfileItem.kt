package com.taltato.database.entity

data class ProfileItem(
    var name: String,
    val address: String,
    val data: String,
    val source: Int = 0
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore id.
     */
    var id: Long? = null
}
