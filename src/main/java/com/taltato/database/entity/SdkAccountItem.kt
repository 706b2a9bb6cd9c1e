/*
 * Room row in sdk_account keyed by packageName, so each package holds at most one account.
 */
package com.taltato.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sdk_account")
data class SdkAccountItem(
    @PrimaryKey val packageName: String,
    var appName: String,
    var head: String,
    var user: String,
    var token: String
)
