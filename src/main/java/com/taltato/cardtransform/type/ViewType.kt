/*
 * String keys that name view kinds, grouped as plain platform views, AndroidX and third-party
 * views, views for notifications and widgets, and NT-special views. Each value is a distinct exact
 * string, so a key only matches when its spelling and case agree.
 */
package com.taltato.cardtransform.type

class ViewType {
    /**
     * Each const val is a compile-time constant, so its value is inlined where it is used, and
     * callers must be recompiled if a value changes.
     */
    companion object {

        /**
         * Pure Android Views requires no third-party dependencies.
         */
        const val VIEW = "view"
        const val VIEW_GROUP = "view_group"
        const val IMAGE_VIEW = "image_view"
        const val TEXTVIEW = "textview"
        const val IMAGE_BUTTON = "image_button"
        const val BUTTON = "button"
        const val SWITCH = "switch"
        const val CHECK_BOX = "check_box"
        const val RADIO_BUTTON = "radio_button"
        const val RADIO_GROUP = "radio_group"
        const val PROGRESS_BAR = "progress_bar"
        /**
         * Unlike most keys here, these three use camelCase or a leading capital rather than
         * lowercase snake_case, so any exact comparison must keep this spelling.
         */
        const val VIEW_PAGER = "viewPager"
        const val LIST_VIEW = "listView"
        const val CHRONOMETER = "Chronometer"

        /**
         * Androidx Views.
         */
        const val COMPOUND_BUTTON = "compound_button"
        const val RECYCLERVIEW = "recyclerview"
        const val BATTERY_CONTAINER_VIEW = "battery_container_view"
        const val LOTTIE_ANIMATION_VIEW = "lottie_animation_view"
        const val ROUND_CORNERS_FRAMELAYOUT = "round_corners_framelayout"
        const val CONSTRAINT_LAYOUT = "constraint_layout"

        /**
         * Remote Views.
         */
        //Statusbar notifications and widgets.
        const val FLASH_TEXT = "flash_text"
        const val TEXT_CLOCK = "text_clock"
        const val ANALOG_CLOCK = "analog_clock"
        const val MEDIA_PLAYER_CONTAINER_VIEW = "media_player_container_view"

        //NT-Special Views.
        const val REMOTE_SERVICE_VIEW = "remote_service_view"
        const val NT_TEXT_CLOCK = "nt_text_clock"
        const val AOD_TEXT_CLOCK = "aod_text_clock"
        const val AOD_ANALOG_CLOCK = "aod_analog_clock"
        const val STICKER_VIEW = "sticker_view"
    }
}
