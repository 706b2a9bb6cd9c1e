/*
 * Room type converters that store nested event objects as JSON text columns using Gson. Each
 * object type has a matching pair of methods, one writing it to a string and one parsing it back.
 * Room picks the pair by parameter and return type when reading or writing an entity field. One
 * Gson instance is shared by all the methods. This Gson is built without an Expose-only policy, so
 * the @Expose marks on the entity fields do not limit which fields are written.
 */
package com.taltato.event.log.database.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltato.event.log.database.entity.AppInfo
import com.taltato.event.log.database.entity.EventIotParams
import com.taltato.event.log.database.entity.EventParams
import com.taltato.event.log.database.entity.ProductWithEvents

class EventParamsConvert {

    private val gson = Gson()

    @TypeConverter
    fun eventParamToString(entity: List<EventParams>): String {
        return gson.toJson(entity)
    }

    @TypeConverter
    fun stringToEventParam(json: String?): List<EventParams> {
        // The anonymous TypeToken keeps the generic element type. Without it, Gson would build
        // maps instead of EventParams objects.
        val type = object : TypeToken<List<EventParams>>() {}.type
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun eventParamOneToString(entity: EventParams): String {
        return gson.toJson(entity)
    }

    @TypeConverter
    fun stringToEventParamOne(json: String?): EventParams {
        val type = object : TypeToken<EventParams>() {}.type
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun iotDeviceToString(entity: EventIotParams): String {
        // If Gson throws, an empty string is stored instead of the exception reaching the insert.
        return kotlin.runCatching {
            gson.toJson(entity)
        }.getOrElse {
            ""
        }
    }

    @TypeConverter
    fun stringToIotDevice(json: String?): EventIotParams? {
        val type = object : TypeToken<EventIotParams>() {}.type
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun productWithEventToString(entity: List<ProductWithEvents>): String {
        return gson.toJson(entity)
    }

    @TypeConverter
    fun stringToProductWithEvent(json: String?): List<ProductWithEvents>? {
        val type = object : TypeToken<List<ProductWithEvents>>() {}.type
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun appInfoToString(entity: AppInfo): String {
        return gson.toJson(entity)
    }

    @TypeConverter
    fun stringToAppInfo(json: String?): AppInfo? {
        val type = object : TypeToken<AppInfo>() {}.type
        return gson.fromJson(json, type)
    }
}
