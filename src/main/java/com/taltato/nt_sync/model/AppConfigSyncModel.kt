/*
 * Carries three nullable app settings, any of which may be left null.
 */
package com.taltato.nt_sync.model

data class AppConfigSyncModel(
    var appTemperatureUnit: Int?,
    var googleHealthSwitchKey: Boolean?,
    var firstLaunch: Boolean?
)
