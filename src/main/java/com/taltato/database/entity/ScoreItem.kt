/*
 * Room row in the score table keyed by productId; score starts at 0 and both flags false.
 */
package com.taltato.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "score")
data class ScoreItem(
    @PrimaryKey val productId: String,
    var score: Int = 0,
    var remoteShow: Boolean = false,
    var alreadyShow: Boolean = false
)
