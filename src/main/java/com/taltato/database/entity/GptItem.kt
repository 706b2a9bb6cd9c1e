/*
 * Defines a Room entity with one row per device address in gpt_device, plus a way to rebuild that
 * row from a `ContentValues` sent by another app.
 */
package com.taltato.database.entity

import android.content.ContentValues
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
) {
    companion object {
        /** The row that [values] holds (keys address, chatGpt, showTips); null without an address. */
        fun fromContentValues(values: ContentValues): GptItem? {
            // Without an address there is no key to store, so the function returns null before
            // reading any other field.
            val address = values.getAsString("address") ?: return null
            // A missing or unconvertible flag becomes false: {address="AA", chatGpt=true} gives
            // GptItem("AA", true, false).
            return GptItem(address, values.getAsBoolean("chatGpt") ?: false, values.getAsBoolean("showTips") ?: false)
        }
    }
}
