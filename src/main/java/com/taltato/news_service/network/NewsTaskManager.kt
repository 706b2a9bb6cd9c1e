/*
 * Keeps one TaskLock per integer key so callers working on the same key can coordinate. One caller
 * marks the task running, others wait on its condition, and signalAllCondition clears the flag and
 * wakes them. The running flag is an AtomicBoolean kept apart from the ReentrantLock, so checking
 * and marking it are separate steps.
 */
package com.taltato.news_service.network

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

object NewsTaskManager {
    /**
     * 更新 lock Task
     */
    private val lockMap = ConcurrentHashMap<Int, TaskLock>()


    fun findLockTask(key: Int): TaskLock {
        // putIfAbsent keeps the first TaskLock stored for a key, so concurrent callers all get
        // the same one.
        var lockTask = lockMap[key]
        if (null == lockTask) {
            lockTask = TaskLock()
            lockTask = lockMap.putIfAbsent(key, lockTask) ?: lockTask
        }
        return lockTask
    }

    /**
     * After removal, findLockTask for the same key creates a new TaskLock, while threads still
     * holding the old one keep using it.
     */
    fun removeLockTask(widgetId: Int) {
        lockMap.remove(widgetId)
    }

    /**
     * 更新 lock Task 类
     */
    class TaskLock(isFair: Boolean = false) {

        /**
         * lock
         */
        private val lock = ReentrantLock(isFair)

        /**
         * Condition
         */
        private val condition: Condition = lock.newCondition()

        /**
         * 任务是否运行中
         */
        private val runStatus = AtomicBoolean(false)

        @Throws(InterruptedException::class)
        fun waitCondition() {
            // Condition.await needs the lock held. It releases the lock while waiting and retakes
            // it before returning, so the caller holds the lock afterwards and must call unlock.
            // Await can also return without a signal.
            lock.lock()
            this.condition.await()
        }

        fun lock() {
            this.lock.lock()
        }

        fun unlock() {
            this.lock.unlock()
        }

        fun signalAllCondition() {
            // The flag is cleared before waking waiters, so any woken thread that checks
            // isTaskRunning sees false.
            markTaskStatus(false)
            this.lock.lock()
            this.condition.signalAll()
            this.lock.unlock()
        }

        /**
         * 是否更新中
         *
         * @return true：更新中；false 未启动
         */
        fun isTaskRunning(): Boolean {
            return this.runStatus.get()
        }

        /**
         * 设置更新状态
         *
         * @param isRun true：更新中；false 未启动
         */
        fun markTaskStatus(isRun: Boolean) {
            this.runStatus.set(isRun)
        }

    }

}
