package com.taltato.database.entity

/**
 * All fields are non-null; only packageName cannot be reassigned.
 */
data class SdkAccountItem(
    val packageName: String,
    var appName: String,
    var head: String,
    var user: String,
    var token: String
)
