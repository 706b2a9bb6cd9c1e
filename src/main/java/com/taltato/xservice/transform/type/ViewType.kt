/*
 * Defines the string keys that name each supported view kind, from plain views and layouts to
 * clocks, buttons, progress bars and animation views.
 */
package com.taltato.xservice.transform.type

class ViewType {

    companion object {
        const val VIEW = "view"
        const val VIEW_GROUP = "view_group"
        /**
         * Casing is not uniform. LIST_VIEW and VIEW_PAGER use camelCase, while the other keys are
         * lowercase with underscores, so each value has to be written exactly as given.
         */
        const val LIST_VIEW = "listView"
        const val VIEW_PAGER = "viewPager"
        const val RECYCLERVIEW = "recyclerview"
        const val BUTTON = "button"
        const val ANALOG_CLOCK = "analog_clock"

        const val AOD_ANALOG_CLOCK = "aod_analog_clock"
        const val NT_TEXT_CLOCK = "nt_text_clock"
        const val AOD_TEXT_CLOCK = "aod_text_clock"
        const val TEXT_CLOCK = "text_clock"
        const val CHECK_BOX = "check_box"
        const val IMAGE_BUTTON = "image_button"
        const val IMAGE_VIEW = "image_view"
        const val LOTTIE_ANIMATION_VIEW = "lottie_animation_view"
        const val COMPOUND_BUTTON = "compound_button"
        const val PROGRESS_BAR = "progress_bar"
        const val RADIO_BUTTON = "radio_button"
        const val RADIO_GROUP = "radio_group"
        const val SWITCH = "switch"
        const val TEXTVIEW = "textview"
        const val CONSTRAINT_LAYOUT = "constraint_layout"
    }
}
