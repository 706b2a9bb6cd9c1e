/*
 * Room table "product" with one row per project, keyed by project name.
 */
package com.taltato.event.log.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "product")
class ProductEntity (
    @PrimaryKey val project_name: String
)
