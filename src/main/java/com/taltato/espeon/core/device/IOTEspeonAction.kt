/*
 * Opens this model's screens from a given activity: the equaliser with no extras, and the firmware
 * screen with the notification flag set.
 */
package com.taltato.espeon.core.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.taltato.device.IOTDeviceAction
import com.taltato.earbase.equalizer.activity.BaseEqualiserActivity
import com.taltato.espeon.ota.FirmwareActivity

/**
 * The app's screens of this model: the shared equaliser and the model's firmware update.
 */
class IOTEspeonAction : IOTDeviceAction() {

    override fun startEqualizerActivity(activity: Activity) {
        // Uses the caller's activity as context, so the new screen joins that activity's task.
        activity.startActivity(Intent(activity, BaseEqualiserActivity::class.java))
    }

    override fun startFirmwareActivity(activity: Activity) {
        val bundle = Bundle()
        // Opens the firmware screen marked as coming from an update notification.
        bundle.putBoolean("notification_update", true)
        activity.startActivity(Intent(activity, FirmwareActivity::class.java).putExtras(bundle))
    }
}
