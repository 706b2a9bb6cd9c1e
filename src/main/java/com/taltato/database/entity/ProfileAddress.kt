package com.taltato.database.entity

/**
 * Holds one nullable address, null unless one is given.
 */
data class ProfileAddress(
    var address: String? = null
)
