/*
 * Keeps a binding to a remote service and passes connect and disconnect events on to registered
 * listeners on the main thread; subclasses supply the service Intent and the binder-to-interface
 * conversion. The first init stores the application context, binds if the service's package is
 * installed and enabled, and waits up to two seconds on a latch that the connection callbacks
 * release. The ServiceConnection links a death handler to the binder. Death, disconnection,
 * binding death and null binding all start a retry task on the main Handler, which rebinds every
 * five seconds until accountService is set. bindCheck lets callers rebind on demand and wait
 * briefly on a monitor that a successful connection notifies.
 */
package com.taltato.account

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import androidx.core.os.HandlerCompat
import com.taltato.utils.LogUtils
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * class for bind service
 *  to connect to account service
 *
 *  I, the type of Binder provided by service
 */
abstract class AbstractBindServiceHandler<I : IInterface> {
    /**
     * Set by the first init; later init calls only recheck liveness and notify the new listener.
     */
    private var initialed = false
    private val lock = Any()
    /**
     * A java.lang.Object so wait and notifyAll can be called from Kotlin; bindCheck waits on it
     * and onServiceConnected notifies it.
     */
    private val checkLock = java.lang.Object()
    /**
     * One-count latch awaited by connectWithWaiting and counted down by every connection callback;
     * a released latch cannot be re-armed, so connectWithWaiting swaps in a new one.
     */
    private var countDownLatch = CountDownLatch(1)
    /**
     * Retry runs and listener notifications are posted here, so listeners are called on the main
     * thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * One shared Runnable instance, so removeCallbacks in beginRetry and stopRetry, and
     * hasCallbacks in bindCheck, all refer to the same queued task.
     */
    private val retryTask by lazy { ConnectServiceRetryTask(this, mainHandler) }

    /**
     * if binder service is died, stub ref can register this method to get notified.
     */
    private val connectService: () -> Unit = {
        retryConnectService()
    }

    /**
     * Holds its owner through a WeakReference so a pending post on the main looper does not keep
     * the owner reachable. Each run that finds no service reschedules itself and rebinds; it stops
     * once the service is set, the owner is collected, or the count passes the maximum.
     */
    private class ConnectServiceRetryTask(bindServiceHandleClass: AbstractBindServiceHandler<*>, val callbackHandler: Handler) : Runnable {
        companion object {
            private const val MAX_RETRY_TIME = 10
            /**
             * Milliseconds; the gap between retry runs and the default first delay of beginRetry.
             */
            const val TIME_OUT_FOR_SERVICE_CONNECTED = 5000L
        }

        private var retryCount = 0

        private val weakReference = WeakReference(bindServiceHandleClass)

        override fun run() {
            // Pre-increment makes the first run count 1, so runs 1 to 10 may rebind and the 11th
            // only logs without reposting: at most ten rebinds about five seconds apart until
            // resetRetryCount is called.
            if (++retryCount <= MAX_RETRY_TIME) {
                val bindServiceHandler = weakReference.get()
                if (bindServiceHandler != null) {
                    val accountServer = bindServiceHandler.accountService
                    if (accountServer == null) {
                        // The next check is queued before rebinding; if the bind succeeds,
                        // onServiceConnected calls stopRetry and removes it.
                        callbackHandler.postDelayed(this, TIME_OUT_FOR_SERVICE_CONNECTED)
                        with(bindServiceHandler) {
                            // Drops the old binding and binder reference first so the same
                            // ServiceConnection is not bound twice.
                            releasePreBoundxService()
                            callBindService()
                        }
                        LogUtils.e(
                            TAG,
                            "Waiting service connected timeout, begin connect service again. Retry count = $retryCount"
                        )
                    } else {
                        LogUtils.e(TAG, "Service connected, quit retry, retryCount = $retryCount")
                    }
                }
            } else {
                weakReference.get()?.let {
                    LogUtils.e(
                        TAG,
                        "Always connect system service fail, Retry count = $retryCount, Check current bindClass."
                    )
                }
            }
        }

        fun resetRetryCount() {
            retryCount = 0
        }

        fun beginRetry(delayTime: Long = TIME_OUT_FOR_SERVICE_CONNECTED) {
            // Removing any pending run first keeps at most one copy of this task queued and
            // restarts its delay.
            callbackHandler.removeCallbacks(this)
            callbackHandler.postDelayed(this, delayTime)
        }

        fun stopRetry() {
            callbackHandler.removeCallbacks(this)
        }
    }

    private val connectedNotifier = ::onServiceConnected
    private val disConnectedNotifier = ::onServiceDisconnected

    /**
     * Posts the fan-out to the main handler, so listeners run there whatever thread delivered the
     * connection callback.
     */
    private fun notifyServiceLose() {
        with(!HandlerCompat.hasCallbacks(mainHandler, disConnectedNotifier)) {
            if (this) {
                mainHandler.post { disConnectedNotifier() }
            }
        }
    }

    private fun notifyServiceValid() {
        with(!HandlerCompat.hasCallbacks(mainHandler, connectedNotifier)) {
            LogUtils.d(TAG, "notifyServiceValid() $this")
            if (this) {
                mainHandler.post { connectedNotifier() }
            }
        }
    }

    /**
     * Resetting the count gives the task a fresh budget of ten runs; a delay of 0 runs the first
     * check on the next main-loop pass.
     */
    private fun retryConnectService(delayTime: Long = 0L) {
        retryTask.beginRetry(delayTime)
        retryTask.resetRetryCount()
    }

    /**
     * Init class Handler, check service is valid ot not, if it is invalid, then connect it or retry after it connected.
     *
     * @param context `Context`, its application context is kept for binding the service.
     * @param bindListener `IAccountServiceBindListener`, it will receive callbacks when account service
     * bind or unbind.
     */
    @Synchronized
    fun init(context: Context, bindListener: IAccountServiceBindListener<I>) {
        LogUtils.d(TAG, "init(context: Context, bindListener: IAccountServiceBindListener<I>)")
        registerServiceBindListener(bindListener)
        // init is synchronized, so two concurrent first calls cannot both store the context and
        // bind.
        if (!initialed) {
            this.appContext = context.applicationContext
            connectWithWaiting()
            initialed = true
        } else {
            // A listener registered after the first connection missed that broadcast, so it is
            // told directly when the binder is alive; otherwise a reconnect is attempted.
            val isServiceValid = isServiceValid()
            if (isServiceValid) {
                bindListener.onAccountServiceBind(accountService)
                LogUtils.d(TAG, "Service has connected, send notify.")
            } else {
                LogUtils.d(TAG, "Service is dead?, check again.")
                connectWithWaiting()
            }
            LogUtils.d(
                TAG,
                "Current handler has initialed. accountService = $accountService, isAlive = $isServiceValid"
            )
        }
    }

    /**
     * Acts only when the service's package is installed and enabled and no service is held. The
     * caller's thread blocks until a connection callback on another thread releases the latch or
     * two seconds pass.
     */
    private fun connectWithWaiting() {
        appContext?.let {
            if (isAppExit(it)) {
                if (accountService == null) {
                    val startTime = System.currentTimeMillis()
                    // The latch is already at zero from an earlier callback; without a new one,
                    // await would return at once.
                    if (countDownLatch.count < 1)
                        countDownLatch = CountDownLatch(1)
                    runCatching {
                        isBound = callBindService()
                    }.apply {
                        // If binding threw, the connection is unbound inside its own runCatching,
                        // so a second failure is swallowed too.
                        exceptionOrNull()?.let { error ->
                            runCatching {
                                appContext!!.unbindService(serviceConnection)
                            }
                            LogUtils.e(TAG, "Bind  service error, release connection.", error)
                        }
                    }
                    if (isBound) {
                        runCatching {
                            // await signals a timeout by returning false; only an exception from
                            // it, such as interruption, starts the immediate retry here.
                            countDownLatch.await(TIME_OUT_FOR_BIND_SERVICE, TimeUnit.SECONDS)
                        }.let { result ->
                            result.exceptionOrNull()?.let {
                                retryTask.beginRetry(0)
                                LogUtils.e(TAG, "Waiting connect time out, begin retry.")
                            }
                        }
                    } else {
                        // bindService was refused or the package check failed, so a retry is
                        // scheduled with the default five-second delay.
                        retryTask.beginRetry()
                        LogUtils.e(TAG, "Current service is not ready, delay retry.")
                    }
                    LogUtils.e(
                        TAG,
                        "Begin bind  service firstly, waiting time = ${System.currentTimeMillis() - startTime}"
                    )
                }
                LogUtils.e(TAG, "Call bind  service over, accountService = $accountService")
            }
        }
    }

    private fun isServiceValid(): Boolean {
        // False when no service is held or when the process behind its binder has died.
        return accountService?.asBinder()?.isBinderAlive == true
    }

    /**
     * Checks the package named in serviceIntent; an Intent without a package gives false, so
     * neither connectWithWaiting nor bindCheck binds.
     */
    private fun isAppExit(context: Context): Boolean {
        LogUtils.e(
            TAG,
            "package = ${serviceIntent.`package`} ;  getServiceIntent() = $serviceIntent"
        )
        return appExist(serviceIntent.`package`, context.packageManager)
    }

    /**
     * True only when both lookups succeed and the application is enabled; for example, an
     * installed but disabled package gives false, and an unknown one is caught as
     * NameNotFoundException and also gives false.
     */
    private fun appExist(packageName: String?, pm: PackageManager): Boolean {
        if (packageName.isNullOrEmpty()) {
            LogUtils.e(TAG, "packageName.isNullOrEmpty() ${packageName.isNullOrEmpty()}")
            return false
        }
        var hasExisted = false
        try {
            val applicationInfo: ApplicationInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    pm.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
                else
                    pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            LogUtils.e(TAG, "applicationInfo: ${applicationInfo}")
            val packageInfo: PackageInfo? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                else
                    pm.getPackageInfo(packageName, 0)
            LogUtils.e(TAG, "packageInfo: ${packageInfo} enabled:${applicationInfo.enabled} ")

            hasExisted = packageInfo != null && applicationInfo.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return hasExisted
    }

    private fun releasePreBoundxService() {
        // Does nothing before init. Unbind errors are swallowed, and isBound is cleared either
        // way.
        appContext?.let {
            if (isBound) {
                runCatching {
                    it.unbindService(serviceConnection)
                }
                isBound = false
            }
            accountService?.let { service ->
                runCatching {
                    service.asBinder()?.unlinkToDeath({
                        connectService()
                    }, 0)
                }
            }
            accountService = null
        }
    }

    /**
     * Returns false before init. Unlike isAppExit, this checks the package of the app's own
     * context.
     */
    private fun callBindService(): Boolean {
        val context = appContext ?: return false
        val packageName = context.applicationContext.packageName
        if (!appExist(packageName, context.packageManager)) {
            LogUtils.e(TAG, "bindService: $packageName not install or disable")
            isBound = false
            return isBound
        }
        val bindResult = runCatching {
            // Clears the once-only flags, so each bind attempt may again schedule one retry from
            // onBindingDied and one from onNullBinding.
            serviceConnection.reset()
            // Above Q, the executor overload is used so callbacks go through
            // serviceCallbackExecutor.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                context.bindService(serviceIntent, Context.BIND_AUTO_CREATE, serviceCallbackExecutor, serviceConnection)
            } else {
                context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        }
        // An exception from bindService counts as not bound.
        isBound = bindResult.getOrDefault(false)
        LogUtils.e(TAG, "isBound = $isBound")
        return isBound
    }

    /**
     * Notify party when account service connected.
     */
    private fun onServiceConnected() {
        // Iterates under lock, so registering or unregistering from another thread waits until the
        // fan-out ends.
        synchronized(lock) {
            LogUtils.e(TAG, "bindListeners.size ${bindListeners.size}")
            bindListeners.forEach {
                it.onAccountServiceBind(accountService)
            }
        }
    }

    /**
     * Notify party when account service disconnected.
     */
    private fun onServiceDisconnected() {
        synchronized(lock) {
            bindListeners.forEach {
                it.onAccountServiceUnbind()
            }
        }
    }

    /**
     * for party which want to receive the callback when service has bound or unbind successfully.
     *
     * @param listener `IAccountServiceBindListener`, will receive the callback whenever service connected or disconnected.
     */
    private fun registerServiceBindListener(listener: IAccountServiceBindListener<I>) {
        synchronized(lock) {
            // Duplicates are ignored, so each listener gets one callback per event.
            if (!bindListeners.contains(listener)) {
                bindListeners!!.add(listener)
            }
        }
    }

    /**
     * unRegister callback.
     *
     * @param listener `IAccountServiceBindListener`
     */
    fun unRegisterServiceBindListener(listener: IAccountServiceBindListener<I>) {
        synchronized(lock) {
            bindListeners.remove(listener)
        }
    }

    /**
     *  Intent of the service to bind, provided by children class.
     */
    abstract val serviceIntent : Intent

    /**
     * Call this method to make sure service is ready, if it is not ready, just call bind to bring it up
     *
     * @param block invoked with the service once it has been brought up by this check.
     */
    fun bindCheck(block: (I) -> Unit): Boolean {
        //If account server has not started, or class has not been initialed, restart it and alarm app.
        //for protect by dead.
        LogUtils.e(TAG, "bindCheck")

        // Before init there is no context to bind with.
        if (appContext == null) {
            LogUtils.e(TAG,"bindCheck return false")
            return false
        }

        LogUtils.e(TAG, "!isServiceValid() is ${!isServiceValid()};isAppExit(appContext) = ${isAppExit(appContext!!)}")
        // Rebinds only when the binder is not alive and the service package is present; in every
        // other case the method returns true without calling block.
        if (!isServiceValid() && isAppExit(appContext!!)) {
            runCatching {
                synchronized(checkLock) {
                    // If a retry is already queued, it is left to do the binding and this call
                    // only waits for it.
                    if (!HandlerCompat.hasCallbacks(mainHandler, retryTask)) {
                        LogUtils.e(TAG,"bindCheck callBindService()")
                        callBindService()
                    }
                    // Waits at most one second, ending early on the notifyAll in
                    // onServiceConnected; wait must be called while holding checkLock.
                    checkLock.wait(CHECK_SERVICE_TIME_OUT)
                }
            }.let {
                it.exceptionOrNull()?.let {
                    LogUtils.e(TAG, "Binder Check waiting time out. Service = $accountService")
                }
            }
            LogUtils.e(TAG,"isServiceValid() = ${isServiceValid()}")
            // block runs only when this call found the service down and it is alive again after
            // the wait.
            if (isServiceValid()) {
                LogUtils.e(TAG, " block(accountService!!)")
                block(accountService!!)
                return true
            } else {
                return false
            }
        }
        LogUtils.e(TAG,"bindCheck return true")
        return true
    }

    /**
     * Renames the generated JVM getter so it does not clash with the explicit getAccountService
     * below.
     */
    @get:JvmName("accountServiceValue")
    var accountService: I? = null

    fun getAccountService(): I? = accountService

    private var isBound = false

    private var appContext: Context? = null
    private val bindListeners = ArrayList<IAccountServiceBindListener<I>>()

    /**
     * One connection instance is used for every bind and unbind, so unbindService always matches
     * an earlier bind.
     */
    private val serviceConnection = object : ServiceConnection {

        // These two flags limit binding death and null binding to one scheduled retry each per
        // bind attempt.
        private var hasRetryWhenBindingDied = false

        private var hasRetryWhenNullBinding = false

        fun reset() {
            hasRetryWhenBindingDied = false
            hasRetryWhenNullBinding = false
        }

        // A pending retry is cancelled once connected. If linkToDeath throws, the service is not
        // stored; a retry is scheduled and any waiter is released.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            retryTask.stopRetry()
            runCatching {
                service.linkToDeath(connectService, 0)
            }.let {
                if (it.exceptionOrNull() != null) {
                    retryConnectService()
                    countDownLatch.countDown()
                    return
                }
            }

            LogUtils.d(TAG, "on service onServiceConnected")
            // The service is stored before the latch and monitor are released, so woken waiters
            // see it set.
            accountService = asInterface(service)
            countDownLatch.countDown()
            notifyServiceValid()
            synchronized(checkLock) {
                checkLock.notifyAll()
            }
            LogUtils.d(TAG, "on service connected.")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogUtils.d(TAG, "on service disconnected.")
            accountService = null
            countDownLatch.countDown()
            isBound = false
            // Retries at once with a fresh budget, then tells listeners the service is lost.
            retryConnectService()
            notifyServiceLose()
        }

        override fun onBindingDied(name: ComponentName?) {
            super.onBindingDied(name)
            LogUtils.d(
                TAG,
                "on service onBindingDied, name = $name, hasRetryWhenBindingDied=${hasRetryWhenBindingDied}"
            )
            // A repeated binding death within the same bind attempt is ignored.
            if (hasRetryWhenBindingDied) {
                return
            }
            LogUtils.d(TAG, "onBindingDied   accountService = null")
            accountService = null
            countDownLatch.countDown()
            // The first retry waits five seconds before rebinding.
            retryConnectService(ConnectServiceRetryTask.TIME_OUT_FOR_SERVICE_CONNECTED)
            notifyServiceLose()
            hasRetryWhenBindingDied = true
        }

        override fun onNullBinding(name: ComponentName?) {
            super.onNullBinding(name)
            LogUtils.d(
                TAG,
                "on service onNullBinding, name = $name, hasRetryWhenNullBinding=${hasRetryWhenNullBinding}."
            )
            if (hasRetryWhenNullBinding) {
                return
            }
            accountService = null
            countDownLatch.countDown()
            retryConnectService(ConnectServiceRetryTask.TIME_OUT_FOR_SERVICE_CONNECTED)
            notifyServiceLose()
            hasRetryWhenNullBinding = true
        }
    }

    private val serviceCallbackExecutor = Executor { runnable ->
        LogUtils.d(TAG, "Run service connect callback.")
        // Runs the callback on whichever thread calls execute, without switching threads.
        runnable?.run()
    }

    /**
     * as interface to stub.
     *
     * { stub = typeOfStubInterface.Stub.asInterface(it) }
     */
    abstract fun asInterface(service: IBinder) : I

    companion object {
        /**
         * A mutable companion field shared by every subclass, so reassigning it changes the log
         * tag for all instances.
         */
        var TAG = "AbstractBindServiceHandler"
        /**
         * Milliseconds bindCheck waits on checkLock.
         */
        private const val CHECK_SERVICE_TIME_OUT = 1000L
        /**
         * Seconds, since connectWithWaiting awaits with TimeUnit.SECONDS.
         */
        private const val TIME_OUT_FOR_BIND_SERVICE = 2L
    }
}
