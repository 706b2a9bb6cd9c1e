/*
 * Seven named EQ presets, including a simple custom EQ entry.
 */
package com.taltato.earbase.unknown.entity

enum class EQ {
    FLAT_BALANCED,
    VOICE,
    MORE_TREBLE,
    MORE_BASE,
    SIMPLE_CUSTOM_EQ,
    NEW_VOICE,
    NEW_INSTRUMENT
}
