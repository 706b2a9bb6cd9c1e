/*
 * Assigns fixed integer codes to kinds of info entries, numbered 0 through 17 in declaration
 * order, with -1 kept for an unknown kind.
 */
package com.taltato.xservice.transform.type

class InfoType {
    companion object {
        var index = 0
        /**
         * Companion initializers run top to bottom, so index is still 0 here. Each code is
         * computed once, so later writes to index never shift these values.
         */
        val TYPE_CONFIG = index
        val TYPE_VIEW = TYPE_CONFIG + 1
        val TYPE_ACTION = TYPE_CONFIG + 2
        val TYPE_CUSTOM = TYPE_CONFIG + 3
        val TYPE_EXTRA = TYPE_CONFIG + 4
        val TYPE_PARAM = TYPE_CONFIG + 5
        val TYPE_RESULT = TYPE_CONFIG + 6
        val TYPE_ANIMATOR = TYPE_CONFIG + 7
        val TYPE_ANIMATOR_SET = TYPE_CONFIG + 8
        val TYPE_ANIMATOR_SET_BUILDER = TYPE_CONFIG + 9
        val TYPE_LISTVIEW_ITEM = TYPE_CONFIG + 10
        val TYPE_BUNDLE = TYPE_CONFIG + 11
        val TYPE_INTENT = TYPE_CONFIG + 12
        val TYPE_PENDING_INTENT = TYPE_CONFIG + 13
        val TYPE_UPDATE_SCHEDULE = TYPE_CONFIG + 14
        val TYPE_LINEAR_LAYOUT_MANAGER = TYPE_CONFIG + 15
        val TYPE_GRID_LAYOUT_MANAGER = TYPE_CONFIG + 16
        val TYPE_INVOKE = TYPE_CONFIG + 17

        const val TYPE_UNKNOWN = -1

        init {
            // Advance past the last assigned type so further types get fresh values
            index = TYPE_INVOKE + 1
        }
    }
}
