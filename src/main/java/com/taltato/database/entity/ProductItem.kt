/*
 * Room row in the ProductItem table keyed by modeId; every other column may be null.
 */
package com.taltato.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ProductItem")
data class ProductItem(
    val name: String?,
    val value: String?,
    val picture: String?,
    @PrimaryKey val modeId: String,
    val categoryId: String?,
    val label: String?
)
