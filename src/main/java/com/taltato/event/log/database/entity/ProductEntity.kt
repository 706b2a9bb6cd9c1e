package com.taltato.event.log.database.entity

/**
 * A plain class, not a data class, so equality is by reference.
 */
class ProductEntity (
    val project_name: String
)
