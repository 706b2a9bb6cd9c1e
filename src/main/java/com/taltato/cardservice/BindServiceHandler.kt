/*
 * Keeps one binding to the card widget service and hands its binder interface to registered
 * listeners. init binds on first use and blocks for up to 2 s on a latch. Later calls either
 * notify the new listener at once or bind again. Connection callbacks update cardService, release
 * the latch, wake threads waiting in bindCheck and post listener notifications to the main thread.
 * When the connection is lost, ConnectServiceRetryTask rebinds on the main handler every 5 s for
 * up to 10 runs, while cardService stays null. bindCheck lets a caller wait up to 1 s for a live
 * service before running a block on it.
 */
package com.taltato.cardservice

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.taltato.cardservice.utils.WidgetLogUtils
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Handler for bind and check service, make sure get a valid [cardService] no matter what.
 */
@Suppress("PrivatePropertyName")
object BindServiceHandler {

    private const val TAG = "BindServiceHandler2"

    // card service id.
    private const val SERVICE_ACTION = "com.taltato.cardservice.BIND_SERVICE"
    private const val SERVICE_PACKAGE = "com.taltato.cardservice"

    /**
     * Seconds, not milliseconds: connectWithWaiting passes it to await with TimeUnit.SECONDS.
     */
    private const val TIME_OUT_FOR_BIND_SERVICE = 2L // 2s.

    /**
     * Milliseconds, as Object.wait expects; this bounds how long bindCheck blocks.
     */
    private const val TIME_OUT_FOR_CHECK_SERVICE = 1 * 1000L // 1s.

    /**
     * onServiceBind receives the current cardService, which may be null. It is called on the main
     * thread from a posted notification, or directly on init's calling thread when the service is
     * already alive.
     */
    interface IServiceBindListener {
        fun onServiceBind(service: ICardWidgetService?)
        fun onServiceUnbind()
    }

    /**
     * Built lazily on the first bind. The package is set so the intent is explicit, which
     * bindService requires.
     */
    private val SERVICE_INTENT by lazy {
        Intent(SERVICE_ACTION).apply {
            `package` = SERVICE_PACKAGE
            addCategory(Intent.CATEGORY_DEFAULT)
        }
    }

    /**
     * Guarded by lock; registerServiceBindListener keeps out duplicates.
     */
    private val bindListeners = mutableListOf<IServiceBindListener>()
    private val lock = Any()
    /**
     * Monitor for wait/notifyAll: bindCheck waits on it and onServiceConnected wakes it.
     */
    private val checkLock = Object()

    /**
     * Set only after the first connectWithWaiting, so later init calls take the check-or-rebind
     * branch.
     */
    private var initialed = false
    private var isBound = false
    /**
     * Single-use latch. Each connection callback counts it down, and connectWithWaiting replaces
     * it once it has reached zero.
     */
    private var countDownLatch = CountDownLatch(1)

    private lateinit var appContext: Context
    /**
     * Listener notifications and the retry task run on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // try to service connect retry callback.
    private var retryTask = ConnectServiceRetryTask(this@BindServiceHandler, mainHandler)
    /**
     * Registered as the binder death callback in onServiceConnected; when the binder dies it
     * restarts the retry cycle.
     */
    private val connectCardService: () -> Unit = ::retryConnectService

    /**
     * Null until a connection succeeds. It is cleared on disconnect, binding death or null
     * binding, written on the callback thread and read from any thread.
     */
    var cardService: ICardWidgetService? = null

    /**
     * These notifiers are kept as fields so hasCallbacks can find an already-posted instance and
     * not post a second copy.
     */
    private val connectedNotifier = { onServiceConnected() }
    private val disConnectedNotifier = { onServiceDisconnected() }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Cancels any queued retry first, so a pending run cannot unbind and rebind this fresh
            // connection.
            retryTask.stopRetry()
            // If linkToDeath throws, the retry cycle restarts. The latch is still released so init
            // stops waiting, and the binder is not published.
            runCatching {
                service.linkToDeath(connectCardService, 0)
            }.getOrElse {
                retryConnectService()
                countDownLatch.countDown()
                return
            }
            cardService = ICardWidgetService.Stub.asInterface(service)
            // cardService is set before the latch is released, so init's log after await sees the
            // connected value.
            countDownLatch.countDown()
            notifyServiceValid()
            synchronized(checkLock) {
                checkLock.notifyAll()
            }
            WidgetLogUtils.i(TAG, "on card service connected.")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            WidgetLogUtils.i(TAG, "on card service disconnected.")
            // isBound is cleared here, so the next releasePreBoundCardService skips unbindService.
            cardService = null
            countDownLatch.countDown()
            isBound = false
            retryConnectService()
            notifyServiceLose()
        }

        // isBound stays true here, so the next retry run unbinds before it binds again.
        override fun onBindingDied(name: ComponentName?) {
            super.onBindingDied(name)
            WidgetLogUtils.i(TAG, "on card service onBindingDied, name = $name")
            cardService = null
            countDownLatch.countDown()
            retryConnectService()
            notifyServiceLose()
        }

        // Reached when the service's onBind returned null; the recovery path is the same as for
        // binding death.
        override fun onNullBinding(name: ComponentName?) {
            super.onNullBinding(name)
            WidgetLogUtils.i(TAG, "on card service onNullBinding, name = $name.")
            cardService = null
            countDownLatch.countDown()
            retryConnectService()
            notifyServiceLose()
        }
    }

    /**
     * If several losses happen before the main thread runs, they still produce one disconnect
     * notification.
     */
    private fun notifyServiceLose() {
        if (!mainHandler.hasCallbacks(disConnectedNotifier)) {
            mainHandler.post(disConnectedNotifier)
        }
    }

    private fun notifyServiceValid() {
        if (!mainHandler.hasCallbacks(connectedNotifier)) {
            mainHandler.post(connectedNotifier)
        }
    }

    /**
     * Starts a retry at once and resets the count, so each new loss gets the full 10 runs. The
     * count is reset before the run executes, because the run is posted to the main thread.
     */
    private fun retryConnectService() {
        retryTask.beginRetry(0)
        retryTask.resetRetryCount()
    }

    // Run connection callbacks directly on the calling thread, not on the application main thread.
    private val serviceCallbackExecutor = Executor { runnable ->
        WidgetLogUtils.i(TAG, "Run service connect callback.")
        runnable?.run()
    }

    /**
     * The listener is registered first, so on the first call it receives the connected
     * notification that onServiceConnected posts. If init is called on the main thread, that
     * notification runs after init returns.
     */
    @Synchronized
    fun init(context: Context, bindListener: IServiceBindListener) {
        registerServiceBindListener(bindListener)
        if (!initialed) {
            // Keeps the application context, because this singleton holds the context for its
            // whole lifetime.
            appContext = context.applicationContext
            connectWithWaiting()
            initialed = true
        } else {
            // Checks that the binder is still alive, not just that the reference is non-null.
            val isAlive = isServiceValid()
            if (isAlive) {
                bindListener.onServiceBind(cardService)
                WidgetLogUtils.i(TAG, "Service has connected, send notify.")
            } else {
                WidgetLogUtils.i(TAG, "Service is dead?, check again.")
                connectWithWaiting()
            }
            WidgetLogUtils.i(TAG, "Current handler has initialed. cardService = $cardService, isAlive = $isAlive")
        }
    }

    /**
     * Does nothing when cardService is already set.
     */
    private fun connectWithWaiting() {
        // don't care of callback, just try bind card service firstly.
        var costTime = 0L
        if (cardService == null) {
            costTime = System.currentTimeMillis()
            // A latch that has already counted down would let await return at once, so a fresh one
            // is made.
            if (countDownLatch.count < 1) {
                countDownLatch = CountDownLatch(1)
            }
            runCatching {
                isBound = callBindService()
            }.onFailure {
                appContext.unbindService(serviceConnection)
                WidgetLogUtils.e(TAG, "Bind card service error, release connection.", it)
            }
            // Blocks the calling thread until a connection callback counts down the latch, for at
            // most 2 s.
            if (isBound) {
                runCatching {
                    countDownLatch.await(TIME_OUT_FOR_BIND_SERVICE, TimeUnit.SECONDS)
                }.onFailure {
                    retryTask.beginRetry(0)
                    WidgetLogUtils.e(TAG, "Waiting connect time out, begin retry.")
                }
            } else {
                // bindService returned false, so a retry is scheduled with the default 5 s delay.
                retryTask.beginRetry()
                WidgetLogUtils.e(TAG, "Current service is not ready, delay retry.")
            }
            costTime = System.currentTimeMillis() - costTime
            WidgetLogUtils.i(TAG, "Begin bind card service firstly, waiting time = $costTime")
        }

        WidgetLogUtils.i(TAG, "Call bind card service over, cardService = $cardService")
    }

    /**
     * A dead binder can still be held in cardService until onServiceDisconnected arrives;
     * isBinderAlive catches that case.
     */
    fun isServiceValid(): Boolean {
        return cardService != null && cardService?.asBinder()?.isBinderAlive == true
    }

    /**
     * Called by the retry task before it rebinds. unbindService is guarded by isBound because
     * unbinding a connection that is not registered throws IllegalArgumentException.
     */
    private fun releasePreBoundCardService() {
        if (isBound) {
            appContext.unbindService(serviceConnection)
            isBound = false
        }
        if (cardService != null) {
            runCatching {
                cardService?.asBinder()?.unlinkToDeath(connectCardService, 0)
            }
            cardService = null
        }
    }

    /**
     * The Executor overload runs callbacks through serviceCallbackExecutor, on the thread that
     * delivers them, not the main looper. So init waiting on the main thread can still be released
     * by the latch.
     */
    private fun callBindService(): Boolean {
        isBound = appContext.bindService(
            SERVICE_INTENT, Context.BIND_AUTO_CREATE,
            serviceCallbackExecutor, serviceConnection
        )
        return isBound
    }

    private fun onServiceConnected() {
        synchronized(lock) {
            bindListeners.forEach {
                it.onServiceBind(cardService)
            }
        }
    }

    private fun onServiceDisconnected() {
        synchronized(lock) {
            bindListeners.forEach {
                it.onServiceUnbind()
            }
        }
    }

    /**
     * Adding the same listener twice has no effect.
     */
    fun registerServiceBindListener(listener: IServiceBindListener) {
        synchronized(lock) {
            if (!bindListeners.contains(listener)) {
                bindListeners.add(listener)
            }
        }
    }

    fun unRegisterServiceBindListener(listener: IServiceBindListener) {
        synchronized(lock) {
            bindListeners.remove(listener)
        }
    }

    /**
     * If the service is not valid, it rebinds under checkLock, unless a retry is already queued
     * that will bind itself. It then waits up to 1000 ms for onServiceConnected's notifyAll. An
     * InterruptedException is caught and logged.
     */
    fun bindCheck(block: ICardWidgetService.() -> Unit): Boolean {
        if (!isServiceValid()) {
            runCatching {
                synchronized(checkLock) {
                    // Check if has pending callback task, if not, call service connect again.
                    if (!mainHandler.hasCallbacks(retryTask)) {
                        callBindService()
                    }
                    // Invoke api is working within background thread.
                    checkLock.wait(TIME_OUT_FOR_CHECK_SERVICE)
                }
            }.onFailure {
                WidgetLogUtils.e(TAG, "Binder Check waiting time out. Service = $cardService")
            }
            // Validity is checked again after waking, and the block runs with cardService as its
            // receiver.
            return if (isServiceValid()) {
                cardService!!.let(block)
                true
            } else {
                false
            }
        } else {
            return true
        }
    }

    /**
     * A self-rescheduling runnable on the main handler. Each run counts one attempt, stops past
     * 10, and rebinds while cardService is null. The chain ends when the service connects, when
     * stopRetry is called or when the count limit is reached.
     */
    private class ConnectServiceRetryTask(
        bindServiceHandleClass: BindServiceHandler,
        val callbackHandler: Handler,
    ) : Runnable {
        companion object {
            private const val TIME_OUT_FOR_SERVICE_CONNECTED = 5 * 1000L // 5s.
            /**
             * Example after resetRetryCount: runs 1–10 happen at 0, 5, …, 45 s. Run 11 at 50 s
             * only logs and stops.
             */
            private const val MAX_RETRY_TIME = 10
        }

        private var retryCount = 0
        private val weakReference = WeakReference(bindServiceHandleClass)

        override fun run() {
            // The count goes up before the limit check, so the 11th run is the first one refused.
            retryCount++
            if (retryCount > MAX_RETRY_TIME) {
                WidgetLogUtils.e(TAG, "Always connect system service fail, Retry count = $retryCount, Check current bindClass.")
                return
            }
            weakReference.get()?.let { classBind ->
                if (classBind.cardService == null) {
                    // Schedule the next retry in 5s.
                    callbackHandler.postDelayed(this, TIME_OUT_FOR_SERVICE_CONNECTED)
                    // Drops any half-open binding and stale binder before binding again. The bind
                    // result is not checked here; the next queued run checks cardService instead.
                    classBind.releasePreBoundCardService()
                    classBind.callBindService()
                    WidgetLogUtils.i(TAG, "Waiting service connected timeout, begin connect service again. Retry count = $retryCount")
                } else {
                    WidgetLogUtils.i(TAG, "Service connected, quit retry, retryCount = $retryCount")
                }
            }
        }

        /**
         * Pending runs are not cancelled here.
         */
        fun resetRetryCount() {
            retryCount = 0
        }

        /**
         * Removes any queued run first, so at most one run is pending. The default delay is 5 s.
         */
        fun beginRetry(delayTime: Long = TIME_OUT_FOR_SERVICE_CONNECTED) {
            callbackHandler.removeCallbacks(this)
            callbackHandler.postDelayed(this, delayTime)
        }

        /**
         * Cancels the queued run; retryCount is left as it is.
         */
        fun stopRetry() {
            callbackHandler.removeCallbacks(this)
        }
    }
}
