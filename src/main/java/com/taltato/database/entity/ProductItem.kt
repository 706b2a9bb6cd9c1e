package com.taltato.database.entity

/**
 * Only modeId is non-null; every other field may be absent.
 */
data class ProductItem(
    val name: String?,
    val value: String?,
    val picture: String?,
    val modeId: String,
    val categoryId: String?,
    val label: String?
)
