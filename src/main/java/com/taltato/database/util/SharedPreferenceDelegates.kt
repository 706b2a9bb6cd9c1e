/*
 * Hands out property delegates for the five SharedPreferences value types. Each factory returns an
 * anonymous ReadWriteProperty that holds only its default value. On every access that property
 * reads or writes the entry keyed by the delegated property's name. Nothing is cached in the
 * delegate, so a read after an outside change to the same key sees the new value.
 */
package com.taltato.database.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates that keep a value in [SpUtils]' SharedPreferences under the property's name.
 * Each access goes through SpUtils.getPreferences(), so swapping the instance there redirects all of
 * them; a key never written reads as the given default.
 */
object SharedPreferenceDelegates {

    /**
     * thisRef is never used, so the key depends on the property name alone: two delegated
     * properties with the same name, even in different classes, share one stored value.
     */
    fun int(defaultValue: Int = 0) = object : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int =
            SpUtils.getPreferences().getInt(property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so an immediate getValue already returns the new value.
            SpUtils.getPreferences().edit().putInt(property.name, value).apply()
        }
    }

    fun long(defaultValue: Long = 0L) = object : ReadWriteProperty<Any, Long> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Long =
            SpUtils.getPreferences().getLong(property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
            SpUtils.getPreferences().edit().putLong(property.name, value).apply()
        }
    }

    fun boolean(defaultValue: Boolean = false) = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
            SpUtils.getPreferences().getBoolean(property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            SpUtils.getPreferences().edit().putBoolean(property.name, value).apply()
        }
    }

    fun float(defaultValue: Float = 0f) = object : ReadWriteProperty<Any, Float> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Float =
            SpUtils.getPreferences().getFloat(property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Float) {
            SpUtils.getPreferences().edit().putFloat(property.name, value).apply()
        }
    }

    fun string(defaultValue: String = "") = object : ReadWriteProperty<Any, String> {
        // getString is declared to return a nullable String, so the Elvis falls back to
        // defaultValue to keep the property non-null.
        override fun getValue(thisRef: Any, property: KProperty<*>): String =
            SpUtils.getPreferences().getString(property.name, defaultValue) ?: defaultValue

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            SpUtils.getPreferences().edit().putString(property.name, value).apply()
        }
    }
}
