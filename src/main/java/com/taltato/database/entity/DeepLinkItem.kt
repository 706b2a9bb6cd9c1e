package com.taltato.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored deep link.
 */
@Entity(tableName = "deep_link")
data class DeepLinkItem(
    @PrimaryKey
    var link: String
)
