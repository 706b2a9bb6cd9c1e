/*
 * Binds to a remote service and keeps it connected. configService stores the intent, stamps
 * taskTimeMark and launches a CancelAbleBindTask on IO_SCOPE that binds; the ServiceConnection
 * callbacks then link the death recipient, register remoteCallback and notify serviceListener. A
 * lost connection, a binder death or a failed bind hands control to RetryConnectTask, which
 * reposts itself on the main handler and queues releaseAndRebindService until the policy's limit
 * is reached. Bind, unbind and rebind tasks share TASK_LOCK and taskTimeMark, so they run one at a
 * time and a task stamped before the current mark skips its work.
 */
package com.taltato.cardwidget.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import com.taltato.cardwidget.IRemoteService
import com.taltato.cardwidget.IRemoteServiceCallback
import com.taltato.commBase.utils.IO_SCOPE
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.function.Supplier
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 远程服务连接和绑定管理类
 *
 * 描述：用于远程服务的配置绑定
 */
class AsyncServiceBinder(
    val context: Context,
    var serviceListener: IServiceBindListener?
) {
    companion object {
        private const val TAG = "AsyncServiceBinder"

        /**
         * Lives in the companion, so it is shared by every instance and the tasks of all binders
         * run one at a time.
         */
        private val TASK_LOCK = Any()
    }

    /**
     * Defaults are auto rebind on, 2000 ms between attempts, at most 3 attempts and
     * BIND_AUTO_CREATE; an implementation overrides only what it needs.
     */
    interface IBindPolicy {

        /**
         * 是否自动重连
         */
        fun isAutoReBind(): Boolean {
            return true
        }

        companion object {
            private const val RETRY_INTERVAL = 2000L
            private const val RETRY_LIMIT_COUNT = 3
        }

        /**
         * 获取重新绑定远程服务的间隔(单位：Ms)
         */
        fun getRebindInterval(): Long {
            return RETRY_INTERVAL
        }

        /**
         * 获取最大的重试次数
         */
        fun getReBindLimitCount(): Int {
            return RETRY_LIMIT_COUNT
        }

        val bindFlags: Int
            /**
             * 自定义连接服务的标签
             */
            get() = Context.BIND_AUTO_CREATE
    }

    /**
     * 远程服务的连接回调
     */
    interface IServiceBindListener : IRemoteServiceCallback {
        /**
         * The listener is only called locally from receiveRemoteData, while remoteCallback is what
         * gets registered with the service, so no binder is returned.
         */
        override fun asBinder(): IBinder? = null

        /**
         * 远程服务连接成功
         */
        fun onServiceBind(service: IRemoteService?)

        /**
         * 远程服务连接断开
         */
        fun onServiceUnbind()
    }

    // 同一个实例用于 linkToDeath 和 unlinkToDeath
    private val deathRecipient = IBinder.DeathRecipient { retryConnectService() }

    /**
     * Retry runs and listener data callbacks are posted here, so both run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each task is kept only so cancelAllBindTasks can cancel its coroutine before it reaches
     * ensureActive.
     */
    private var bindServiceTask: CancelAbleBindTask? = null

    private var unBindServiceTask: CancelAbleBindTask? = null

    private var releaseAndBindTask: CancelAbleBindTask? = null

    private val retryTask = RetryConnectTask(this, mainHandler)

    private val remoteCallback = RemoteServiceCallback(this)

    /**
     * Set from the result of Context.bindService rather than from onServiceConnected, so it can be
     * true before any connection arrives.
     */
    private val isBound = AtomicBoolean(false)

    /**
     * Restamped with the current time whenever a new task is launched; each CancelAbleBindTask
     * compares its own stamp against it.
     */
    val taskTimeMark = AtomicLong()

    private var bindPolicy: IBindPolicy = object : IBindPolicy {

    }

    /**
     * Written from main thread callbacks and from tasks on IO_SCOPE, so reads on either side see
     * the latest value.
     */
    @Volatile
    private var remoteService: IRemoteService? = null

    private var remoteServiceIntent: Intent? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // A connection arrived, so any queued retry run is removed before anything else.
            retryTask.stopRetry()
            // linkToDeath throws when the binder is already dead; in that case a retry is
            // scheduled and the connection is not used.
            runCatching {
                service.linkToDeath(deathRecipient, 0)
            }.onFailure {
                retryConnectService()
                Log.e(TAG, "Lint to remote service to death error.", it)
                return@onServiceConnected
            }
            remoteService = IRemoteService.Stub.asInterface(service)
            // If asInterface yields null, a retry is scheduled instead of notifying the listener.
            remoteService?.let {
                serviceListener?.onServiceBind(it)
                runCatching {
                    it.startListening(remoteCallback)
                }.onSuccess {
                    // The count resets only when startListening succeeds, so a connection where it
                    // fails leaves the retry count where it was.
                    retryTask.resetRetryCount()
                }.onFailure { e ->
                    Log.e(TAG, "Start listening to remote service error.", e)
                }
            } ?: retryConnectService()
            Log.i(TAG, "on remote service view connected, remoteService = $remoteService")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            onServiceLose()
            Log.i(TAG, "on remote service view disconnected.")
        }

        // onBindingDied and onNullBinding take the same path as a disconnect: the service is
        // cleared, the listener told, and a retry scheduled when the policy allows.
        override fun onBindingDied(name: ComponentName) {
            onServiceLose()
            Log.i(TAG, "on remote service view bind failure because of binding died.")
        }

        override fun onNullBinding(name: ComponentName) {
            onServiceLose()
            Log.i(TAG, "on remote service view bind failure because of null binding.")
        }

    }

    /**
     * 设置远程服务绑定机制
     */
    fun setBindPolicy(bindPolicy: IBindPolicy) {
        this.bindPolicy = bindPolicy
    }

    /**
     * 配置远程服务
     */
    fun configService(intent: Intent) {
        // Ignored while isBound is set, so releaseService has to run before a different intent
        // takes effect.
        if (!isBound.get()) {
            remoteServiceIntent = intent
            taskTimeMark.set(System.currentTimeMillis())
            cancelAllBindTasks()
            // The task carries the mark just set, so any older task still waiting on TASK_LOCK
            // finds a newer mark and skips.
            CancelAbleBindTask(taskTimeMark.get()).also {
                it.begin {
                    bindServiceWithRetry()
                }
                bindServiceTask = it
            }
            Log.i(
                TAG,
                "Config remote service with intent = ${intent.action} this = ${this.hashCode()}"
            )
        }
    }

    /**
     * 释放远程服务
     */
    fun releaseService() {
        // Queued retry runs are removed and the count reset first, so the retry chain does not
        // rebind after release.
        retryTask.release()
        cancelAllBindTasks()
        // When neither a binding nor a service reference remains, no unbind task is queued; the
        // log line still runs.
        if (isBound.get() || remoteService != null) {
            taskTimeMark.set(System.currentTimeMillis())
            CancelAbleBindTask(taskTimeMark.get()).also {
                it.begin {
                    innerUnbindService()
                }
                unBindServiceTask = it
            }
        }
        Log.i(
            TAG,
            "Release remote service for = ${remoteServiceIntent?.action} this = ${this.hashCode()}"
        )
    }

    /**
     * 判断远程服务是否存活
     */
    fun isServiceAlive(): Boolean {
        // A null service gives false, as does a service whose binder is no longer alive.
        return remoteService?.asBinder()?.isBinderAlive == true
    }

    /**
     * 确保绑定远程服务
     */
    fun makeSureAlive(): Boolean {
        // Example: with an intent configured and remoteService cleared by a disconnect, this
        // returns true and queues an unbind followed by a bind; without configService it returns
        // false and does nothing.
        val reBind = remoteServiceIntent != null && !isServiceAlive()
        if (reBind) releaseAndRebindService()
        return reBind
    }

    /**
     * 释放和重绑定远程服务
     */
    private fun releaseAndRebindService() {
        taskTimeMark.set(System.currentTimeMillis())
        cancelAllBindTasks()
        CancelAbleBindTask(taskTimeMark.get()).also {
            it.begin {
                Log.i(TAG, "releaseAndRebindService begin.")
                // Unbind and bind run inside one task under TASK_LOCK, so no other task can run
                // between them.
                innerUnbindService()
                bindService()
            }
            releaseAndBindTask = it
        }
        Log.i(TAG, "Release and bind service for = ${remoteServiceIntent?.action}")
    }

    /**
     * 取消所有绑定远程服务的任务
     */
    private fun cancelAllBindTasks() {
        bindServiceTask?.cancel()
        unBindServiceTask?.cancel()
        releaseAndBindTask?.cancel()
    }

    /**
     * 绑定远程服务，初始化或通信失败会重试一定次数
     */
    private fun bindServiceWithRetry() {
        // Only tells whether Context.bindService accepted the request; the connection itself
        // arrives later in onServiceConnected.
        bindService()
        //如果绑定失败，则用Runnable去尝试次数
        if (!isBound.get()) {
            retryTask.beginRetry()
        }
    }

    /**
     * 内部解绑远程服务
     */
    private fun innerUnbindService() {
        // Failures of stopListening and unlinkToDeath are swallowed, and the reference is cleared
        // either way.
        if (remoteService != null) {
            runCatching {
                remoteService?.stopListening(remoteCallback)
            }
            val result = runCatching {
                remoteService?.asBinder()?.unlinkToDeath(deathRecipient, 0)
            }
            result.onFailure {
                Log.e(TAG, "unlinkToDeath error: $it")
            }
            remoteService = null
        }
        if (isBound.get()) {
            // Guarded by isBound because unbinding a connection that is not bound throws
            // IllegalArgumentException.
            context.unbindService(serviceConnection)
            isBound.set(false)
        }
        Log.i(TAG, "innerUnbindService called this = ${this.hashCode()}")
    }

    /**
     * 远程服务断开时
     */
    private fun onServiceLose() {
        // The system may still reconnect this binding on its own, so the flag stays set and the
        // binding is still unbound by later steps.
        remoteService = null
        serviceListener?.onServiceUnbind()
        retryConnectService()
    }

    /**
     * 远程服务的重连定时任务
     */
    private fun retryConnectService() {
        // With auto rebind off, a lost or failed connection stays lost until makeSureAlive is
        // called.
        if (bindPolicy.isAutoReBind()) {
            // The count is kept across failures so the limit can be reached; it is reset once a
            // connection succeeds.
            retryTask.beginRetry()
        }
    }

    /**
     * A missing intent and any exception from bindService, such as a SecurityException, both give
     * false; the result is stored in isBound.
     */
    private fun bindService() = runCatching {
        remoteServiceIntent?.let {
            context.bindService(it, serviceConnection, bindPolicy.bindFlags)
        } == true
    }.getOrDefault(false).also {
        isBound.set(it)
    }

    private fun receiveRemoteData(bundle: Bundle?) {
        // Binder callbacks arrive on a binder thread; posting moves onChanged to the main thread.
        mainHandler.post {
            serviceListener?.onChanged(bundle)
        }
    }

    /**
     * 远程服务回调
     */
    private class RemoteServiceCallback(serviceBinder: AsyncServiceBinder) :
        IRemoteServiceCallback.Stub() {
        /**
         * Held weakly so the registered stub does not keep the binder instance reachable; once it
         * is collected, incoming data is dropped.
         */
        private val weakReference = WeakReference(serviceBinder)

        override fun onChanged(data: Bundle?) {
            weakReference.get()?.receiveRemoteData(data)
        }
    }

    /**
     * 远程服务重连的任务
     */
    private class RetryConnectTask(
        serviceBinder: AsyncServiceBinder,
        val callbackHandler: Handler
    ) : Runnable {
        private val weakReference = WeakReference(serviceBinder)

        private var retryCount = 0

        /**
         * Each run counts one attempt. With the defaults, runs 1 to 3 that find remoteService null
         * repost themselves 2000 ms later and queue a release and rebind; run 4 exceeds the limit
         * of 3, logs and stops reposting. A run that finds a service ends the chain without
         * resetting the count.
         */
        override fun run() {
            weakReference.get()?.run {
                retryCount++
                if (retryCount <= bindPolicy.getReBindLimitCount()) {
                    if (remoteService == null) {
                        // Reposted before the rebind is queued so the next check happens even if
                        // this rebind never connects; onServiceConnected removes it through
                        // stopRetry.
                        callbackHandler.postDelayed(this@RetryConnectTask, bindPolicy.getRebindInterval())
                        releaseAndRebindService()
                        Log.i(TAG, "Waiting service connected timeout, begin connect service again. Retry count = $retryCount")
                    } else {
                        Log.i(TAG, "Service connected, quit retry, retryCount = $retryCount")
                    }
                } else {
                    Log.e(TAG, "Always connect service fail, Retry count = $retryCount, Check current bindClass.")
                }
            }
        }

        @Synchronized
        fun resetRetryCount() {
            retryCount = 0
        }

        @Synchronized
        fun beginRetry() {
            // Removing first keeps a single run queued, and posting without delay makes the first
            // attempt immediate.
            callbackHandler.removeCallbacks(this)
            callbackHandler.post(this)
        }

        @Synchronized
        fun stopRetry() {
            callbackHandler.removeCallbacks(this)
        }

        fun release() {
            stopRetry()
            // After release, no run stays queued and the count starts over.
            resetRetryCount()
        }
    }

    /**
     * 远程服务的可取消绑定任务
     */
    private inner class CancelAbleBindTask(val markTime: Long) {
        private var taskJob: Job? = null
        /**
         * Runs the supplier on IO_SCOPE while holding TASK_LOCK, and does nothing if a newer mark
         * was set before the lock was taken.
         */
        fun begin(task: Supplier<Unit>) {
            taskJob = IO_SCOPE.launch {
                synchronized(TASK_LOCK) {
                    // Example: a bind stamped 100 waits for the lock while release stamps 150;
                    // once the bind gets the lock, 100 is less than 150 and it skips.
                    if (markTime >= taskTimeMark.get()) {
                        // Throws CancellationException if cancel ran before this point; once
                        // task.get has started, cancel does not stop it.
                        ensureActive()
                        task.get()
                        Log.d(TAG, "Bind task run over, task = $task")
                    }
                }
            }
        }

        fun cancel() {
            taskJob?.cancel()
        }

    }
}
