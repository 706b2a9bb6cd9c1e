package com.taltato.earbase.unknown.entity

/**
 * Functions of a product from the server white list (JSON from the Dart side). A missing value is
 * null; flags are 1 for supported.
 */
data class UnknownFunction(
    val deviceType: Int? = null,
    val advancedEq: Int? = null,
    val ancLevel: Int? = null,
    val through: Int? = null,
    val diracEq: Int? = null,
    val explore: Int? = null,
)
