/*
 * String identifiers for settings fields such as title, connection, battery, spatial audio and
 * profile list. Each value is identical to its constant's name.
 */
package com.taltato.xservice

object XSettingsConstants {

    const val TITLE = "TITLE"
    const val SUB_TITLE = "SUB_TITLE"
    const val CONNECTED = "CONNECTED"
    const val SPATIAL_AUDIO = "SPATIAL_AUDIO"
    const val HEAD_TRACK = "HEAD_TRACK"
    const val BATTERY = "BATTERY"
    const val AUDIO_LIST = "AUDIO_LIST"
    const val LE_AUDIO = "LE_AUDIO"
    const val PROFILE_LIST = "PROFILE_LIST"
    const val IS_BUSY = "IS_BUSY"
    const val AUDIO_TYPE = "AUDIO_TYPE"
}
