package com.taltato.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A media app chosen for the magic button, by package name.
 */
@Entity(tableName = "media_session")
data class MediaSessionItem(
    @PrimaryKey
    var packetName: String,
    var appName: String
)
