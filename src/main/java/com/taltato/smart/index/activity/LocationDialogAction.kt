/*
 * Button callback for the location dialog: index 0 finishes the activity, and index 1 opens system
 * location settings with LocationSettingsResult handling the result.
 */
package com.taltato.smart.index.activity

import android.provider.Settings
import app.core.ui.index.listener.LocationSettingsResult

internal class LocationDialogAction(private val index: Int, private val activity: ChooseDeviceActivity) : () -> Unit {
    override fun invoke() {
        // Any index other than 0 or 1 throws.
        when (index) {
            0 -> activity.finish()
            1 -> activity.resultLauncher.launch(Settings.ACTION_LOCATION_SOURCE_SETTINGS, LocationSettingsResult(activity))
            else -> throw NullPointerException()
        }
    }
}
