package com.taltato.database.entity

/**
 * selectPoint is var and can be changed in place, while userId stays fixed.
 */
data class UserNewsConfig(
    val userId: String,
    var selectPoint: String,
)
