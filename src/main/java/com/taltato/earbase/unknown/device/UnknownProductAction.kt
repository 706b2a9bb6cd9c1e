/*
 * Opens the equalizer screen for the currently selected device. The device is found by the MAC
 * address stored in SpUtils, and its advanced-EQ support decides which of two equalizer activities
 * to start.
 */
package com.taltato.earbase.unknown.device

import android.app.Activity
import android.content.Intent
import com.taltato.base.util.Logger as BaseLogger
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceAction
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.unknown.UnknownBaseEqualiserActivity
import com.taltato.earbase.unknown.UnknownEqualizerActivity

class UnknownProductAction : IOTDeviceAction() {

    override fun startEqualizerActivity(activity: Activity) {
        val iotDeviceByMacAddress = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())
        // If no device is found for the stored address, or the device reports no advanced EQ,
        // UnknownEqualizerActivity is started instead.
        if(iotDeviceByMacAddress?.isSupportAdvanceEQ() == true) {
            BaseLogger.i{"unknown_widget_eq advance eq"}
            activity.startActivity(Intent(activity, UnknownBaseEqualiserActivity::class.java))
        } else {
            BaseLogger.i{"unknown_widget_eq simple eq"}
            activity.startActivity(Intent(activity, UnknownEqualizerActivity::class.java))
        }

    }

}
