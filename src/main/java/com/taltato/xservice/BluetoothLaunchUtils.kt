/*
 * Opens a bluetooth detail screen in a fixed target package with a fixed action. The Context
 * overload passes startActivity as the start step, so callers of the lambda overload can supply
 * their own way of starting the Intent.
 */
package com.taltato.xservice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

object BluetoothLaunchUtils {

    const val TAG = "BluetoothTask"

    /**
     * launch to bluetooth detail activity in [com.taltato.smartcenter]
     */
    fun launchDeviceDetails(context: Context, args: Bundle?): Boolean {
        return launchDeviceDetails(args) {
            context.startActivity(it)
        }
    }

    fun launchDeviceDetails(args: Bundle?, startAction: (Intent) -> Unit): Boolean {
        // Any exception, including one thrown by args!! when args is null, is logged and returns
        // false. True only means startAction did not throw.
        return kotlin.runCatching {
            val intent = Intent()
            intent.setPackage("com.taltato.smartcenter")
            intent.action = "com.taltato.os.device.intent.action.BLUETOOTH_DETAIL"
            intent.putExtras(args!!)
            // NEW_TASK lets a non-Activity Context start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startAction(intent)
            Log.i(TAG, "launchDeviceDetails: jump to nothing x")
            true
        }.onFailure { exception ->
            Log.i(TAG, "checkNeedInterceptorDetail: exception = $exception")
        }.getOrDefault(false)
    }
}
