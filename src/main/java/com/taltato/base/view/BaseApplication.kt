/*
 * Initialises process-wide services in a fixed order when the process starts. Static hooks start
 * Bluetooth later and report whether start-up is done.
 */
package com.taltato.base.view

import android.app.Application
import android.content.Context
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.nt_ear.NtFlutterSharedPreference
import com.taltato.nt_route.FlutterEngineProvider
import com.taltato.user.UserManager

/**
 * The app's Application. At start it takes the Bluetooth manager up (unless the app is still in
 * preview mode, where NtEarPlugin does it once the preview ends), builds the routers, gives the
 * user centre's UserManager its context, and starts the background warm-up of the shared "main"
 * Flutter engine.
 */
open class BaseApplication : Application() {

    companion object {
        @Volatile
        private var appRunning = false

        /** Hands the application to the Bluetooth manager; later calls change nothing. */
        fun initBluetoothManager(context: Context) {
            // Goes through applicationContext, so an Activity passed in is not handed on. A
            // context whose application is not an Application changes nothing.
            val application = context.applicationContext as? Application ?: return
            XBluetoothManager.get().init(application)
        }

        fun log(msg: String) {
            Logger.i(msg)
        }

        /** True once the application of this process has finished onCreate. */
        fun isAppRunning(): Boolean = appRunning
    }

    override fun onCreate() {
        super.onCreate()
        // AppGlobals is set first because later steps and helpers such as ToastUtil and
        // getApplicationContext read the application through it.
        AppGlobals.init(this)
        log("BaseApplication onCreate")
        // In preview mode, Bluetooth is skipped here and has to be started later through
        // initBluetoothManager.
        if (!NtFlutterSharedPreference.isPreviewMode(this)) {
            initBluetoothManager(this)
        }
        UserManager.getInstance().init(this)
        RouterFactory.initDeviceRouter()
        RouterFactory.initNativeRouter()
        FlutterEngineProvider.launchGuaranteedEngineInit(this, "applicationOnCreate")
        // Set last, so isAppRunning turns true only after every step above has returned; @Volatile
        // lets other threads see the change.
        appRunning = true
    }
}
