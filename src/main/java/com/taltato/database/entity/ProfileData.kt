package com.taltato.database.entity

/**
 * Pairs an id, null by default, with required data text.
 */
data class ProfileData(
    var id: Long? = null,
    var data: String
)
