package com.taltato.database.entity

/**
 * Pairs an id, null by default, with a required, mutable name.
 */
data class ProfileName (
    var id: Long? = null,
    var name: String
)
