/*
 * Keeps one shared receiver registered for the union of all listeners' actions and passes each
 * broadcast to the listeners that asked for its action. Adding or removing a listener recomputes
 * that union, and only a changed union submits a background task that unregisters and re-registers
 * the receiver; creation stamps let only the newest task act.
 */
package com.taltato.commBase.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * 配置广播管理
 */
object ConfigBroadcastManager : BroadcastReceiver() {
    private val TAG = "ConfigBroadcastManager"

    /**
     * Maps each listener to the actions it wants; adding the same listener again replaces its
     * list.
     */
    @Volatile
    private var observerActionMap: MutableMap<IConfigBroadcastListener, List<String>> =
        mutableMapOf()

    /**
     * Union of actions the receiver was last set up for, compared to skip needless
     * re-registration.
     */
    @Volatile
    private var workActions: MutableSet<String> = mutableSetOf()
    private var registerFeature: Future<*>? = null

    @JvmStatic
    @Synchronized
    fun addReceiver(context: Context, observer: IConfigBroadcastListener, actions: List<String>) {
        observerActionMap.put(observer, actions)
        registerReceiverIfNeed(context)
    }

    @JvmStatic
    @Synchronized
    fun removeReceiver(context: Context, observer: IConfigBroadcastListener) {
        observerActionMap.remove(observer)
        registerReceiverIfNeed(context)
    }

    /**
     * Returns false without scheduling anything when the union of actions is unchanged, e.g.
     * removing a listener whose actions another listener also holds.
     */
    private fun registerReceiverIfNeed(context: Context): Boolean {
        val newActionSet = observerActionMap.values.flatten().toMutableSet()
        if (newActionSet == workActions) {
            return false
        }

        val intentFilter = assembleIntentFilter(newActionSet)
        registerFeature?.cancel(true)
        runCatching {
            registerFeature = Executors.newCachedThreadPool()
                .submit(BroadcastRegisterTask(context, intentFilter, this))
        }
        workActions = newActionSet

        return true
    }


    class BroadcastRegisterTask(
        context: Context,
        val intentFilter: IntentFilter,
        val receiver: BroadcastReceiver
    ) : Runnable {
        private val timeMark: Long = System.currentTimeMillis()
        private val appContext = context.applicationContext

        /**
         * The first task ever built sets lockMark to 1, so its run skips unregistering a receiver
         * that was never registered; each later task writes its own creation time, so any older
         * task then sees timeMark < lockMark and does nothing.
         */
        init {
            if (lockMark != REGISTER_TASK_MARK_DEFAULT) {
                lockMark = timeMark
            } else {
                lockMark = REGISTER_TASK_MARK_BEGIN
            }
        }

        companion object {
            private val REGISTER_TASK_MARK_DEFAULT = 0L
            private val REGISTER_TASK_MARK_BEGIN = 1L
            @Volatile
            var lockMark = REGISTER_TASK_MARK_DEFAULT
        }

        override fun run() {
            // The lock is taken on the companion object, a fixed monitor shared by all tasks.
            synchronized(Companion) {
                // Tasks superseded by a newer one are skipped
                if (timeMark >= lockMark) {
                    runCatching {
                        if (lockMark != REGISTER_TASK_MARK_BEGIN) {
                            appContext.unregisterReceiver(receiver)
                        }
                    }
                    runCatching {
                        // With zero actions the receiver is only unregistered, so it hears nothing
                        // until a listener adds actions again.
                        val actionCount = intentFilter.countActions()
                        if (actionCount > 0) {
                            appContext.registerReceiver(receiver, intentFilter)
                        }
                        Log.i(TAG, "Register Broadcast successfully for intent actions size = $actionCount")
                    }.onFailure {
                        Log.e(TAG, "Register Broadcast Task execute failure with exception.", it)
                    }
                }
            }
        }
    }


    private fun assembleIntentFilter(set: MutableSet<String>): IntentFilter {
        val intentFilter = IntentFilter()
        set.forEach { intentFilter.addAction(it) }
        return intentFilter
    }

    /**
     * Calls every listener whose action list contains the intent's action; intents without an
     * action are ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, "onReceive action =${intent?.action}, actionMap = ${observerActionMap.size}")
        intent?.action?.let { action ->
            observerActionMap.forEach { entry ->
                if (entry.value.contains(action)) {
                    entry.key.onBroadcastReceive(intent)
                }
            }
        }
    }


    interface IConfigBroadcastListener {
        fun onBroadcastReceive(intent: Intent)
    }
}
