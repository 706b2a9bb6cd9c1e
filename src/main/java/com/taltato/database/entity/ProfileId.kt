package com.taltato.database.entity

/**
 * Wraps one nullable id, null unless one is given.
 */
data class ProfileId(
    var id: Long? = null
)
