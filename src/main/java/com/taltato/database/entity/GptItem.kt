package com.taltato.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Per-device voice-assistant switches (gpt_device table), served to other apps as a Cursor.
 */
@Entity(tableName = "gpt_device")
data class GptItem(
    @PrimaryKey
    var address: String,
    var chatGpt: Boolean,
    var showTips: Boolean = false
)
