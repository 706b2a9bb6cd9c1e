/*
 * Keeps one process-wide binding to WalkieTalkieService in step with the super mic device's
 * walkie-talkie flag. After init registers this object as a listener, each onChange binds when
 * walkTalEnable is true and unbinds otherwise, using the application context from AppGlobals.
 * Binding finishes later in onServiceConnected, which stores the service, sets the bound flag and
 * shows its notification. A non-exported receiver, registered once, lets an unbind broadcast first
 * switch walk-talk off through the Flutter plugin and then unbind.
 */
package com.taltato.walktalk

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.content.ContextCompat
import com.taltato.base.util.AppGlobals
import com.taltato.generate.SuperMicDevice
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.supermic.NtSupperMicApi
import com.taltato.supermic.OnSuperMicChangeListener
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.Date

object WalkieTalkieHelper : ServiceConnection, OnSuperMicChangeListener {
    private const val TAG = "WalkieTalkieHelper"

    /**
     * Becomes true only in onServiceConnected, not when bindService is called, and is cleared by
     * unbind or disconnect.
     */
    private var _isServiceBound = false
    private var walkieTalkieService: WalkieTalkieService? = null
    private var lastDevice: SuperMicDevice? = null
    /**
     * Makes registerBroadCast register the receiver at most once, because nothing here resets it.
     */
    private var isUnbindReceiverRegistered = false

    val isServiceBound: Boolean
        get() = _isServiceBound

    fun getWalkieTalkieService(): WalkieTalkieService? = walkieTalkieService
    fun setWalkieTalkieService(walkieTalkieService: WalkieTalkieService?) {
        WalkieTalkieHelper.walkieTalkieService = walkieTalkieService
    }

    private val unbindReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.taltato.ACTION_REQUEST_UNBIND") {
                logInfo("收到解绑请求")
                // Does nothing when there is no cached engine or no registered plugin, but the
                // unbind still goes ahead.
                getEarPlugin()?.superMicApi?.switchWalkTalk(false)
                unbindService(context)
            }
        }
    }

    // Inlined so that the logged trace points at the calling method.
    @Suppress("NOTHING_TO_INLINE")
    private inline fun logInfo(message: String) {
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // Drops empty messages. The message and caller trace go to the file log, and to logcat
        // only in debug builds.
        if (logger.isCanLogger(true) && message.isNotEmpty()) {
            val (traceTag, trace) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(3, time, tag, "$message $trace")
            if (logger.isDebug) {
                Log.i(tag + traceTag, "$message $trace")
            }
        }
    }

    fun init(superMicApi: NtSupperMicApi?) {
        superMicApi?.registerListener(this)
    }

    fun registerBroadCast(context: Context) {
        if (isUnbindReceiverRegistered) return

        val intentFilter = IntentFilter("com.taltato.ACTION_REQUEST_UNBIND")
        // API 33+ accepts the not-exported flag directly, and older versions get the same flag
        // through ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                unbindReceiver, intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            ContextCompat.registerReceiver(
                context,
                unbindReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
        }
        isUnbindReceiverRegistered = true
    }

    fun getEarPlugin(): NtEarPlugin? {
        // Returns null if no engine is cached under "main" or it has no NtEarPlugin.
        val engine = FlutterEngineCache.getInstance().get("main")
        val plugin = engine?.plugins?.get(NtEarPlugin::class.java)
        return plugin as? NtEarPlugin
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Throws ClassCastException if the binder is of another type.
        val binder = service as WalkieTalkieService.WalkieTalkieBinder
        walkieTalkieService = binder.getService()
        _isServiceBound = true
        logInfo("WalkTalkService onServiceConnected showNotification")
        walkieTalkieService?.showNotification()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Clears state so a later onChange with walk-talk enabled can bind again.
        walkieTalkieService = null
        _isServiceBound = false
        logInfo("WalkTalkService onServiceConnected showNotification")
    }

    @Synchronized
    fun bindService(context: Context): Boolean {
        if (_isServiceBound) {
            logInfo("Service already bound, skipping bind.")
            return false
        }
        val intent = Intent(context, WalkieTalkieService::class.java)
        // A true result only means the request was accepted, and the service is usable after
        // onServiceConnected.
        val result = context.bindService(intent, this, Context.BIND_AUTO_CREATE)
        logInfo("bindService called, success: $result")
        return result
    }

    @Synchronized
    fun unbindService(context: Context): Boolean {
        if (!_isServiceBound) {
            logInfo("Service not bound, skipping unbind.")
            return false
        }

        logInfo("Unbinding WalkieTalkieService")
        try {
            // An unregistered connection is logged and swallowed, and state is cleared either way.
            context.unbindService(this)
        } catch (e: IllegalArgumentException) {
            // Service not registered
            logInfo("unbindService error: ${e.message}")
        }
        // Android does not call onServiceDisconnected for an explicit unbind, so state is reset
        // here.
        _isServiceBound = false
        walkieTalkieService = null
        return true
    }

    override fun onChange(device: SuperMicDevice?) {
        lastDevice = device
        // A null device counts as disabled. For example, onChange(null) leads to unbindService.
        if (device?.walkTalEnable == true) {
            // If AppGlobals.get() returns null, neither bind nor unbind happens.
            AppGlobals.get()?.let { application -> bindService(application) }
        } else {
            AppGlobals.get()?.let { application -> unbindService(application) }
        }
    }
}
