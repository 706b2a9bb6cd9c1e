/*
 * Room entity for news_config: one selectPoint string per userId key.
 */
package com.taltato.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "news_config")
data class UserNewsConfig(
    @PrimaryKey val userId: String,
    var selectPoint: String,
)
