package com.taltato.corsola.core.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltato.device.IOTDeviceOsAction
import com.taltato.corsola.control.os.CorsolaControlActivity
import com.taltato.corsola.equalizer.os.CorsolaEqualizerActivity
import com.taltato.corsola.ota.os.OsFirmwareActivity

class IOTCorsolaOsAction : IOTDeviceOsAction() {
    override fun startActivity(address: String, order: Int, activity: Context) {
        val extras = getBundle(address)
        // An order code not listed here opens nothing.
        when (order) {
            660 -> startScreen(activity, CorsolaControlActivity::class.java, extras)
            620 -> startScreen(activity, CorsolaEqualizerActivity::class.java, extras)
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
