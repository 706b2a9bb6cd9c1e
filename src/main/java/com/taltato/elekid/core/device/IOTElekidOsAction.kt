package com.taltato.elekid.core.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltato.device.IOTDeviceOsAction
import com.taltato.elekid.control.os.ElekidControlActivity
import com.taltato.elekid.equalizer.os.ElekidEqualizerActivity
import com.taltato.elekid.ota.os.OsFirmwareActivity

class IOTElekidOsAction : IOTDeviceOsAction() {
    override fun startActivity(address: String, order: Int, activity: Context) {
        val extras = getBundle(address)
        // An order code not listed here opens nothing.
        when (order) {
            660 -> startScreen(activity, ElekidControlActivity::class.java, extras)
            620 -> startScreen(activity, ElekidEqualizerActivity::class.java, extras)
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
