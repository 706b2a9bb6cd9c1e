/*
 * Converts a widgets-table row to and from Android ContentValues, with appWidgetId as the Room
 * primary key. The two companion functions use the same five keys, so a value packed by
 * toContentValues unpacks to an equal WidgetItem.
 */
package com.taltato.database.entity

import android.content.ContentValues
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "widgets")
class WidgetItem(
    @PrimaryKey var appWidgetId: Int,
    var address: String,
    var ModelID: String,
    var widgetTheme: Int,
    var widgetType: Int
) {
    companion object {
        /**
         * Every key must be present with a value of the expected type; a missing or unconvertible
         * one makes its getter return null and the !! below throw NullPointerException.
         */
        fun fromContentValues(values: ContentValues): WidgetItem {
            val appWidgetId = values.getAsInteger("widget_app_id")
            val address = values.getAsString("address")
            val modelID = values.getAsString("model_id")
            val widgetTheme = values.getAsInteger("widget_theme")
            val widgetType = values.getAsInteger("widgetType")
            return WidgetItem(appWidgetId!!, address!!, modelID!!, widgetTheme!!, widgetType!!)
        }

        fun toContentValues(widget: WidgetItem): ContentValues {
            val values = ContentValues()
            values.put("widget_app_id", widget.appWidgetId)
            values.put("address", widget.address)
            values.put("model_id", widget.ModelID)
            values.put("widget_theme", widget.widgetTheme)
            values.put("widgetType", widget.widgetType)
            return values
        }
    }
}
