package com.taltato.cardtransform.key

/**
 * Keys for a card's schedule section; each doc gives the expected value type.
 */
class ScheduleKey {
    companion object : BaseKey {
        /**
         * Long datatype, unit: Minute
         */
        const val UPDATE_PERIOD_MINUTE: String = "update_period_minute"

        /**
         * String datatype, Broadcast event. according to AndroidManifest
         */
        const val ON_CONFIG_BROADCAST_EVENT: String = "on_config_broadcast_event"

        /**
         * String datatype, onViewResumed event.
         */
        const val ON_VIEW_RESUMED: String = "on_view_resumed"

        /**
         * String datatype, onViewStopped event.
         */
        const val ON_VIEW_STOPPED = "on_view_stopped"

        /**
         * String datatype, onConfiguration event
         */
        const val ON_CONFIGURATION_CHANGED: String = "on_configuration_changed"
    }
}
