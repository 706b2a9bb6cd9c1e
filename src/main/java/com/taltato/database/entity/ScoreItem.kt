package com.taltato.database.entity

/**
 * Score starts at zero and both show flags start false.
 */
data class ScoreItem(
    val productId: String,
    var score: Int = 0,
    var remoteShow: Boolean = false,
    var alreadyShow: Boolean = false
)
