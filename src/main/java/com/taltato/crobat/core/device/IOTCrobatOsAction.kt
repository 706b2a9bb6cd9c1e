package com.taltato.crobat.core.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltato.device.IOTDeviceOsAction
import com.taltato.crobat.equalizer.os.CrobatEqualizerActivity
import com.taltato.crobat.ota.os.OsFirmwareActivity

class IOTCrobatOsAction : IOTDeviceOsAction() {
    override fun startActivity(address: String, order: Int, activity: Context) {
        val extras = getBundle(address)
        // An order code not listed here opens nothing.
        when (order) {
            620 -> startScreen(activity, CrobatEqualizerActivity::class.java, extras)
            1310 -> startScreen(activity, OsFirmwareActivity::class.java, extras)
        }
    }

    private fun startScreen(context: Context, cls: Class<*>, extras: Bundle) {
        val intent = Intent(context, cls)
        intent.putExtras(extras)
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
