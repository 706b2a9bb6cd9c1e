/*
 * Holds one nullable flag for Essential Space support, null by default.
 */
package com.taltato.earbase.unknown.entity

data class UnknownControlsConfig(
    val isSupportEssentialSpace: Boolean? = null,
)
