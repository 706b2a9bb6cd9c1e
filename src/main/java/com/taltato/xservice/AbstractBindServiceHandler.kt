/*
 * Binds to a remote service described by the subclass's intent, turns the returned binder into `I`
 * via `asInterface`, keeps it in `xService` and tells registered listeners on the main thread.
 * `init` stores the application context and calls `connectService`, which goes through
 * `connectWithWaiting` to `callBindService`. The `ServiceConnection` callbacks set or clear
 * `xService`, release the latch that `connectWithWaiting` waits on, wake `bindCheck` through
 * `checkLock`, and post listener notifications. Failed binds, binder death and disconnects
 * schedule `ConnectServiceRetryTask` on the main handler, which rebinds every five seconds until
 * `xService` is set or ten runs are used up.
 */
package com.taltato.xservice

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.util.Log
import androidx.core.os.HandlerCompat
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.reflect.KFunction0

/**
 * @describe: 通用的系统服务连接
 */
abstract class AbstractBindServiceHandler<I : IInterface> {
    companion object {
        /**
         * Seconds that `connectWithWaiting` blocks on the latch after a successful bind.
         */
        private const val TIME_OUT_FOR_BIND_SERVICE = 2L
        /**
         * Milliseconds that `bindCheck` waits on `checkLock` for a connection.
         */
        private const val TIME_OUT_FOR_CHECK_SERVICE = 1000L
    }

    open var TAG = "AbstractBindServiceHandler"

    /**
     * Set by the first `init`, so later calls skip capturing the context and only recheck the
     * connection.
     */
    private var initialed: Boolean = false
    /**
     * True only after `bindService` returned true; cleared on disconnect, on release and when a
     * bind fails.
     */
    private var isBound = false

    /**
     * Null means not connected; it is written from the connection callbacks, from the retry task
     * and from release.
     */
    var xService: I? = null
        set(value) {
            field = value
        }

    /**
     * Guarded by `lock`; registration skips a listener that is already present.
     */
    private val bindListeners = ArrayList<IXServiceBindListener<I>>()
    private val lock = Any()
    /**
     * A `java.lang.Object` so that `wait` and `notifyAll` can be called on it; `bindCheck` waits
     * here and `onServiceConnected` wakes it.
     */
    private val checkLock = Object()

    private lateinit var appContext: Context
    /**
     * A latch cannot be reset, so `connectWithWaiting` swaps in a new one once the old one has
     * reached zero.
     */
    private var countDownLatch = CountDownLatch(1)
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds this handler only through a weak reference, and posts itself on `mainHandler`.
     */
    private var retryTask = ConnectServiceRetryTask(this, mainHandler)

    /**
     * Passed to `linkToDeath`, so binder death starts an immediate retry with a fresh retry count.
     */
    private val connectService = {
        retryConnectService()
    }

    /**
     * Kept as fields so that `post` and `hasCallbacks` see the same reference; a new
     * `::onServiceConnected` reference would not match one that is already queued.
     */
    private val connectedNotifier: KFunction0<Unit> = ::onServiceConnected
    private val disConnectedNotifier: KFunction0<Unit> = ::onServiceDisconnected

    /**
     * Posts at most one pending disconnect notification; further calls are dropped until that one
     * has run.
     */
    private fun notifyServiceLose() {
        if (!HandlerCompat.hasCallbacks(mainHandler, disConnectedNotifier)) {
            mainHandler.post(disConnectedNotifier)
        }
    }

    private fun notifyServiceValid() {
        if (!HandlerCompat.hasCallbacks(mainHandler, connectedNotifier)) {
            mainHandler.post(connectedNotifier)
        }
    }

    /**
     * A delay of 0 runs the retry on the next main-loop pass; zeroing the count gives the new
     * round all ten attempts.
     */
    private fun retryConnectService(delayTime: Long = 0L) {
        retryTask.beginRetry(delayTime)
        retryTask.resetRetryCount()
    }

    abstract fun getServiceIntent(): Intent

    abstract fun asInterface(service: IBinder): I

    /**
     * On API levels above Q these callbacks go through `serviceCallbackExecutor`, which runs them
     * on whichever thread hands them over.
     */
    private val serviceConnection = object : ServiceConnection {
        // One-shot guards, cleared by `reset` before each bind, so one bind attempt handles at
        // most one binding-died event and one null-binding event.
        private var hasRetryWhenBindingDied = false
        private var hasRetryWhenNullBinding = false

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // A connection has arrived, so any queued rebind is cancelled before the binder is
            // checked.
            retryTask.stopRetry()
            val linkResult = runCatching {
                service.linkToDeath(connectService, 0)
            }
            // If `linkToDeath` throws, the binder is treated as dead: `xService` stays unset, a
            // retry starts and the waiting thread is released.
            if (linkResult.isFailure) {
                retryConnectService()
                countDownLatch.countDown()
                return
            }
            xService = asInterface(service)
            // The latch lets `connectWithWaiting` return, and the `notifyAll` below wakes any
            // thread blocked in `bindCheck`.
            countDownLatch.countDown()
            notifyServiceValid()
            synchronized(checkLock) {
                checkLock.notifyAll()
            }
            Log.i(TAG, "on service connected. $name")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.i(TAG, "on service disconnected.")
            xService = null
            countDownLatch.countDown()
            // Clearing `isBound` before the retry matters because the retry task unbinds only when
            // `isBound` is true.
            isBound = false
            retryConnectService()
            notifyServiceLose()
        }

        override fun onBindingDied(name: ComponentName?) {
            super.onBindingDied(name)
            Log.i(TAG, "on service onBindingDied, name = $name, hasRetryWhenBindingDied=${hasRetryWhenBindingDied}")
            if (hasRetryWhenBindingDied) {
                return
            }
            xService = null
            countDownLatch.countDown()
            // Rebinds after 5000 ms, and the flag below makes a second binding-died event for the
            // same bind attempt a no-op.
            retryConnectService(5000)
            notifyServiceLose()
            hasRetryWhenBindingDied = true
        }

        override fun onNullBinding(name: ComponentName?) {
            super.onNullBinding(name)
            Log.i(TAG, "on service onNullBinding, name = $name, hasRetryWhenNullBinding=${hasRetryWhenNullBinding}.")
            if (hasRetryWhenNullBinding) {
                return
            }
            xService = null
            countDownLatch.countDown()
            retryConnectService(5000)
            notifyServiceLose()
            hasRetryWhenNullBinding = true
        }

        fun reset() {
            hasRetryWhenBindingDied = false
            hasRetryWhenNullBinding = false
        }
    }

    /**
     * Calls are serialized. The listener is registered first, so on the first call it receives the
     * connected notification that the bind produces.
     */
    @Synchronized
    open fun init(context: Context, bindListener: IXServiceBindListener<I>) {
        registerServiceBindListener(bindListener)
        if (!initialed) {
            appContext = context.applicationContext
            connectService()
            initialed = true
        } else {
            // On later calls a live service is reported straight to the new listener; otherwise
            // binding is attempted again.
            val serviceValid = isServiceValid()
            if (serviceValid) {
                bindListener.onXServiceBind(xService)
                Log.i(TAG, "Service has connected, send notify.")
            } else {
                Log.i(TAG, "Service is dead?, check again.")
                connectService()
            }
            Log.i(TAG, "Current handler has initialed. xService = $xService, isAlive = $serviceValid")
        }
    }

    open fun connectService() {
        connectWithWaiting(true)
    }

    /**
     * Does nothing before `init` or when the service package is missing or disabled. With
     * `needWaiting` it blocks the caller until a connection callback counts down the latch, for at
     * most 2 seconds.
     */
    protected fun connectWithWaiting(needWaiting: Boolean = true) {
        if (!::appContext.isInitialized) {
            return
        }
        // service app not installed or disabled
        if (!isAppExit(appContext)) {
            return
        }
        if (xService == null) {
            val startTimeMillis = System.currentTimeMillis()
            // A count below 1 means the previous latch was already released, so waiting on it
            // would return at once.
            if (countDownLatch.count < 1) {
                countDownLatch = CountDownLatch(1)
            }
            val bindResult = runCatching {
                isBound = callBindService()
            }
            val bindException = bindResult.exceptionOrNull()
            // When the bind call throws, the half-made connection is unbound before the retry
            // below.
            if (bindException != null) {
                kotlin.runCatching {
                    appContext.unbindService(serviceConnection)
                }
                Log.e(TAG, "Bind  service error, release connection.", bindException)
            }
            if (!isBound) {
                // Uses the retry task's default five-second delay.
                retryTask.beginRetry()
                Log.e(TAG, "Current service is not ready, delay retry.")
            } else {
                if (needWaiting) {
                    val countDownResult = runCatching {
                        countDownLatch.await(TIME_OUT_FOR_BIND_SERVICE, TimeUnit.SECONDS)
                    }
                    if (countDownResult.isFailure) {
                        retryTask.beginRetry(0)
                        Log.e(TAG, "Waiting connect time out, begin retry.")
                    }
                }
            }
            Log.i(TAG, "Begin bind  service firstly, waiting time = ${System.currentTimeMillis() - startTimeMillis}")
        }
        Log.i(TAG, "Call bind  service over, xService = $xService")
    }

    /**
     * True only when a proxy is stored and its binder still reports itself alive.
     */
    fun isServiceValid(): Boolean {
        return xService != null && xService!!.asBinder()?.isBinderAlive == true
    }

    /**
     * if service exit
     */
    fun isAppExit(context: Context): Boolean {
        // Checks the package named by the service intent; a null or empty package gives false.
        return appExist(getServiceIntent().`package`, context.packageManager)
    }

    /**
     * Each step is wrapped in `runCatching`, so a failed unbind still lets the binder be unlinked
     * and `xService` cleared.
     */
    private fun releasePreBoundxService() {
        if (!::appContext.isInitialized) {
            return
        }
        //if service has binded
        if (isBound) {
            kotlin.runCatching {
                appContext.unbindService(serviceConnection)
            }
            isBound = false
        }
        //if service has connected
        if (xService != null) {
            kotlin.runCatching {
                xService?.asBinder()?.unlinkToDeath(connectService, 0)
            }
            xService = null
        }
    }

    /**
     * The result is also stored in `isBound`. Clearing the one-shot guards here gives every bind
     * attempt its own binding-died and null-binding handling.
     */
    private fun callBindService(): Boolean {
        Log.i(TAG, "callBindService: ${Thread.currentThread()} ${getServiceIntent().component?.className}")
        if (!::appContext.isInitialized) {
            return false
        }
        val packageName = appContext.applicationContext.packageName
        if (!appExist(packageName, appContext.packageManager)) {
            Log.e(TAG, "bindService: $packageName not install or disable")
            isBound = false
            return false
        }
        val bindResult = runCatching {
            serviceConnection.reset()
            // Build levels above Q use the executor overload of `bindService`; older ones use the
            // three-argument form.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                appContext.bindService(getServiceIntent(), Context.BIND_AUTO_CREATE, serviceCallbackExecutor, serviceConnection)
            } else {
                appContext.bindService(getServiceIntent(), serviceConnection, Context.BIND_AUTO_CREATE)
            }
        }
        // A bind call that throws counts the same as one that returns false.
        isBound = bindResult.getOrDefault(false)
        return isBound
    }

    private val serviceCallbackExecutor = Executor {
        Log.i(TAG, "Run service connect callback.")
        it?.run()
    }

    /**
     * Runs from `mainHandler` and reads `xService` when it runs, so it passes whatever value is
     * current at that moment.
     */
    private fun onServiceConnected() {
        synchronized(lock) {
            for (binder in bindListeners) {
                binder.onXServiceBind(xService)
            }
        }
    }

    private fun onServiceDisconnected() {
        synchronized(lock) {
            for (binder in bindListeners) {
                binder.onXServiceUnbind()
            }
        }
    }

    fun registerServiceBindListener(listener: IXServiceBindListener<I>) {
        synchronized(lock) {
            if (!bindListeners.contains(listener)) {
                bindListeners.add(listener)
            }
        }
    }

    fun unRegisterServiceBindListener(listener: IXServiceBindListener<I>) {
        synchronized(lock) {
            bindListeners.remove(listener)
        }
    }

    /**
     * Returns false before `init`. Otherwise it may start a bind and then waits up to
     * `TIME_OUT_FOR_CHECK_SERVICE` for the connection; `block` runs only if the service is valid
     * afterwards.
     */
    fun bindCheck(block: (xService: I) -> Unit): Boolean {
        if (!::appContext.isInitialized) {
            return false
        }
        if (isServiceValid()) {
            return true
        }
        if (!isAppExit(appContext)) {
            return true
        }
        val waitingResult = runCatching {
            synchronized(checkLock) {
                // When a retry is already queued, no extra bind is started; the call only waits
                // for that retry's connection.
                if (!HandlerCompat.hasCallbacks(mainHandler, retryTask)) {
                    callBindService()
                }
                checkLock.wait(TIME_OUT_FOR_CHECK_SERVICE)
            }
        }
        if (waitingResult.isFailure) {
            Log.e(TAG, "Binder Check waiting time out. Service = ${xService}")
        }
        if (isServiceValid()) {
            block.invoke(xService!!)
            return true
        } else {
            return false
        }
    }

    /**
     * Returns true only if both the application and package lookups succeed and the application is
     * enabled; an unknown package is caught and gives false.
     */
    fun appExist(packageName: String?, pm: PackageManager): Boolean {
        if (packageName.isNullOrEmpty()) {
            return false
        }
        var installed = false
        try {
            val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
            } else {
                pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            }
            Log.i(TAG, "applicationInfo: $applicationInfo")
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                pm.getPackageInfo(packageName, 0)
            }
            val enable = applicationInfo.enabled
            Log.i(TAG, "packageInfo: $packageInfo enabled:$enable ")
            installed = packageInfo != null && applicationInfo.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return installed
    }

    /**
     * Each run that still finds `xService` null queues the next run five seconds later, then
     * releases the old binding and binds again.
     */
    private class ConnectServiceRetryTask(
        bindServiceHandleClass: AbstractBindServiceHandler<*>,
        val callbackHandler: Handler,
    ) : Runnable {
        companion object {
            private const val MAX_RETRY_TIME = 10
            const val TIME_OUT_FOR_SERVICE_CONNECTED = 5 * 1000L
        }

        private val weakReference = WeakReference<AbstractBindServiceHandler<*>>(bindServiceHandleClass)
        private var retryCount = 0

        /**
         * Example: `beginRetry(0)` after a reset runs at 0 s, 5 s, and so on up to 45 s for counts
         * 1 to 10; the run at 50 s reaches 11, only logs and queues nothing.
         */
        override fun run() {
            retryCount += 1
            if (retryCount <= MAX_RETRY_TIME) {
                val bindServiceHandleClass = weakReference.get() ?: return
                if (bindServiceHandleClass.xService == null) {
                    callbackHandler.postDelayed(this, TIME_OUT_FOR_SERVICE_CONNECTED)
                    bindServiceHandleClass.releasePreBoundxService()
                    bindServiceHandleClass.callBindService()
                    Log.i(bindServiceHandleClass.TAG, "Waiting service connected timeout, begin connect service again. Retry count = $retryCount")
                } else {
                    Log.i(bindServiceHandleClass.TAG, "Service connected, quit retry, retryCount = $retryCount")
                }
            } else {
                val bindServiceHandleClass = weakReference.get() ?: return
                Log.e(bindServiceHandleClass.TAG, "Always connect system service fail, Retry count = $retryCount, Check current bindClass.")
            }
        }

        fun resetRetryCount() {
            retryCount = 0
        }

        /**
         * Removing first keeps at most one pending instance, so a new call moves the next run
         * instead of adding a second one.
         */
        fun beginRetry(delayTime: Long = TIME_OUT_FOR_SERVICE_CONNECTED) {
            callbackHandler.removeCallbacks(this)
            callbackHandler.postDelayed(this, delayTime)
        }

        fun stopRetry() {
            callbackHandler.removeCallbacks(this)
        }
    }
}
