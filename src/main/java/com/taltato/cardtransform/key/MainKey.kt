package com.taltato.cardtransform.key

/**
 * Top-level keys, each naming one JSON section of a card payload; values are snake_case, unlike
 * the method-style keys in other key classes.
 */
class MainKey {
    companion object : BaseKey {
        /**
         * Key for custom json
         */
        const val CUSTOM_INFO: String = "custom_info"

        /**
         * Key for extra json
         */
        const val EXTRA_INFO: String = "extra_info"

        /**
         * Key for action json
         */
        const val ACTION_INFO: String = "action_info"

        /**
         * Key for config json
         */
        const val CONFIG_INFO: String = "config_info"

        /**
         * Key for animation json
         */
        const val ANIM_INFO: String = "anim_info"

        /**
         * Key for schedule json
         */
        const val SCHEDULE_INFO: String = "schedule_info"

        /**
         * Key for simple card json
         */
        const val SIMPLE_CARD_INFO: String = "simple_card_info"

        /**
         * Key for App card int
         */
        const val VIEW_INFO: String = "view_info"
    }
}
