/*
 * Nine named EQ presets, including a custom EQ entry.
 */
package com.taltato.earbase.unknown.entity

enum class DiracOpteoEQ {
    DIRAC_OPTEO,
    OPTEO,
    ROCK,
    ELECTRONIC,
    POP,
    ENHANCE_VOCALS,
    CLASSICAL,
    CUSTOM_EQ,
    IMMERSION_BOOST
}
