/*
 * Snake_case keys: one named for an update period in minutes, three for view resume, stop and
 * configuration change events.
 */
package com.taltato.xservice.transform.key

class ScheduleKey {
    companion object: BaseKey {
        const val UPDATE_PERIOD_MINUTE = "update_period_minute"
        const val ON_VIEW_RESUMED = "on_view_resumed"
        const val ON_VIEW_STOPPED = "on_view_stopped"
        const val ON_CONFIGURATION_CHANGED = "on_configuration_changed"
    }
}
