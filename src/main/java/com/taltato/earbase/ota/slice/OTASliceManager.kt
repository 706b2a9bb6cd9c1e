/*
 * Singleton that binds OTASliceService and keeps its binder, which drives the sliced firmware
 * update. startService starts at once when a binder is already held. Otherwise it binds, and
 * onServiceConnected stores the binder and starts. The update starts only on NothingOS, only when
 * no OTA work is running for the best slice device's MAC, and only when the binder has not started
 * yet. stopService stops the update, unbinds and clears the binder. The disconnect callbacks also
 * clear it, so the next start binds again.
 */
package com.taltato.earbase.ota.slice

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.taltato.base.util.AppGlobals
import android.content.ServiceConnection
import android.os.IBinder
import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.database.util.SpUtils
import com.taltato.ota.OTAHelper

object OTASliceManager {
    var binder : OTASliceBinder? = null

    /** Binds [OTASliceService]; once bound, the sliced update of the best slice device starts. */
    fun startService() {
        val context = AppGlobals.get() ?: return
        // A held binder is reused so the service is not bound a second time.
        if (binder != null) {
            startSliceOTA()
            return
        }
        context.bindService(Intent(context, OTASliceService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /** Stops the sliced update (a manual update takes over) and unbinds the service. */
    fun stopService() {
        val context = AppGlobals.get() ?: return
        binder?.stopOTA()
        if (binder != null) {
            try {
                // Android throws IllegalArgumentException when the connection is not registered,
                // for example after the binding died. That case is only logged.
                context.unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
                Logger.w("OTASliceBinder not bound")
            }
        }
        binder = null
    }

    private val serviceConnection = object: ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            service?.let {
                // The cast assumes the service runs in this process and returns its OTASliceBinder
                // directly.
                binder = it as OTASliceBinder
                startSliceOTA()
            }
            Logger.i("OTASliceBinder onServiceConnected $name")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Logger.i("OTASliceBinder onServiceDisconnected $name")
            binder = null
        }

        override fun onBindingDied(name: ComponentName?) {
            super.onBindingDied(name)
            Logger.i("OTASliceBinder onBindingDied $name")
            binder = null
        }
    }

    private fun startSliceOTA() {
        if(NothingOSUtil.isNothingOS()) {
            //当前绑定的耳机正在OTA
            if(OTAHelper.workRunning(SpUtils.getBestSliceDeviceMac())) {
                Logger.w("OTASliceBinder OTA manual start.....")
            } else {
                //普通分片固件升级流程
                if(null == binder || !binder!!.isStart) {
                    binder?.startSliceOTA(SpUtils.getBestSliceDeviceMac())
                } else {
                    // A repeated start does not restart the update; it only logs the binder's
                    // current status.
                    Logger.w("OTASliceBinder  is already start.....")
                    binder?.printUpdateStatus()
                }
            }
        }
    }

}
