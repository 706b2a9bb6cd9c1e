/*
 * Maps each order code to one activity and starts it as a new task, with the address bundle in its
 * extras; subclasses pass the pairs to the constructor.
 */
package com.taltato.earbase.os

import android.content.Context
import android.content.Intent
import com.taltato.device.IOTDeviceOsAction

/**
 * OS action of a product whose order codes each open one screen: [screens] pairs an order code
 * with the activity that it opens, given the device address in the extras.
 */
open class IOTScreenOsAction(private vararg val screens: Pair<Int, Class<*>>) : IOTDeviceOsAction() {
    override fun startActivity(address: String, order: Int, activity: Context) {
        // An order code not listed here opens nothing.
        val cls = screens.firstOrNull { it.first == order }?.second ?: return
        val intent = Intent(activity, cls)
        intent.putExtras(getBundle(address))
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
}
