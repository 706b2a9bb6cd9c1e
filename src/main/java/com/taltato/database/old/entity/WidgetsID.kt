/*
 * Room row linking an app widget id to a device address, color and theme, convertible to and from
 * ContentValues for OldWidgetContentProvider.
 */
package com.taltato.database.old.entity

import android.content.ContentValues
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "widgets_id")
class WidgetsID (
        @PrimaryKey var appWidgetId: Int, // 小部件ID
        var address: String, // 关联设备的address
        var deviceColor: Int, // 设备颜色
        var widgetTheme: Int // 小部件主题
){
        companion object {
                
                /**
                 * Every key must be present. getAsInteger yields null for a missing or
                 * unconvertible value, getAsString yields null for a missing one, and passing null
                 * to a non-null parameter throws.
                 */
                fun fromContentValues(values: ContentValues): WidgetsID{
                        return WidgetsID(
                                values.getAsInteger("appWidgetId"),
                                values.getAsString("address"),
                                values.getAsInteger("deviceColor"),
                                values.getAsInteger("widgetTheme")
                        )
                }
                
                /**
                 * Uses the same four keys that fromContentValues reads, so the two round-trip.
                 */
                fun toContentValues(widget: WidgetsID): ContentValues{
                        return ContentValues().apply {
                                put("appWidgetId", widget.appWidgetId)
                                put("address", widget.address)
                                put("deviceColor", widget.deviceColor)
                                put("widgetTheme", widget.widgetTheme)
                        }
                }
        }
}
