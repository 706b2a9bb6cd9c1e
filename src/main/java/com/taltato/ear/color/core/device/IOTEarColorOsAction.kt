/*
 * Opens this model's settings screens from an order code: startActivity gets a bundle for the
 * address with getBundle, then picks the matching launcher. Each launcher copies the extras into
 * an explicit intent and starts it with FLAG_ACTIVITY_NEW_TASK.
 */
package com.taltato.ear.color.core.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltato.device.IOTDeviceOsAction
import com.taltato.ear.color.control.os.EarColorControlActivity
import com.taltato.ear.color.equalizer.os.EarColorEqualizerActivity
import com.taltato.ear.color.ota.os.OsFirmwareActivity

class IOTEarColorOsAction: IOTDeviceOsAction() {
    override fun startActivity(address: String, order: Int,activity: Context) {
        val bundle = getBundle(address)
        // Codes other than the four listed are ignored, and nothing opens.
        when (order) {
            660 -> {
                startControlActivity(activity,bundle)
            }
            713 -> {
                startPersonalisedANCActivity(activity,bundle,address)
            }
            620 -> {
                startEqualizerActivity(activity, bundle)
            }
            1310 -> {
                startFirmwareActivity(activity, bundle)
            }
        }
    }
    fun startControlActivity(context: Context, extras: Bundle) {
        val intent = Intent(context, EarColorControlActivity::class.java)
        intent.putExtras(extras)
        // The new-task flag is needed when the context is not an Activity, such as an application
        // context, because Android rejects the start without it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun startFirmwareActivity(context: Context, extras: Bundle) {
        val intent = Intent(context, OsFirmwareActivity::class.java)
        intent.putExtras(extras)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
    fun startEqualizerActivity(context: Context, extras: Bundle) {
        val intent = Intent(context, EarColorEqualizerActivity::class.java)
        // Setting the flag before or after the extras gives the same intent.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(extras)
        context.startActivity(intent)
    }
    private fun startPersonalisedANCActivity(context: Context, extras: Bundle, address: String) {

    }
}
