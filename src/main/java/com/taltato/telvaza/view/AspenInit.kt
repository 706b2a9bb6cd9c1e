package com.taltato.telvaza.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.telvaza.aspen.Aspen
import com.taltato.base.util.Logger
import com.taltato.ear.R
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 在后台线程异步初始化 Aspen，必要时在主线程兜底初始化
 */
object AspenInit {

    private const val CONFIG_DIR_NAME = "aspen_config"

    /**
     * ready is only set after runInit completes without throwing. started stops a second
     * background task from being queued.
     */
    private val ready = AtomicBoolean(false)
    private val started = AtomicBoolean(false)
    /**
     * Counted down once, even if background init fails, so waiters never block beyond their
     * timeout.
     */
    private val latch = CountDownLatch(1)
    /**
     * Daemon thread, so a pending init never keeps the process alive.
     */
    private val io: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "AspenInit-Worker").apply { isDaemon = true }
    }

    private fun configDirectory(context: Context): File {
        return File(context.applicationContext.filesDir, CONFIG_DIR_NAME)
    }

    /** Configure Aspen SDK system properties (license + config directory). */
    fun applySystemProperties(context: Context) {
        val appContext = context.applicationContext
        val licenceKeyValue: String = appContext.resources.getString(R.string.licence_key)
        // The SDK reads these properties, so they must be set before Aspen.getManager() runs in
        // runInit.
        System.setProperty("ASPEN_LICENSE_KEY", licenceKeyValue)
        val configDir = configDirectory(appContext).absolutePath
        System.setProperty("ASPEN_CONFIG_DIRECTORY", configDir)
    }

    /**
     * Ensure config directory exists and delete any zero-byte files in it.
     */
    private fun prepareConfigDirectory(context: Context) {
        val dir = configDirectory(context)
        // A newly created directory is empty, so there is nothing to clean up.
        if (!dir.exists()) {
            dir.mkdirs()
            return
        }
        // Zero-byte files are deleted, and listFiles() returning null is treated as no files.
        val removed = dir.listFiles()
            ?.filter { it.isFile && it.length() == 0L }
            .orEmpty()
            .also { files -> files.forEach { it.delete() } }
        if (removed.isNotEmpty()) {
            Logger.i("AspenInit removed ${removed.size} broken config file(s)")
        }
    }

    // Run init steps on the current thread
    private fun runInit(context: Context) {
        applySystemProperties(context)
        prepareConfigDirectory(context)
        Aspen.getManager()
    }

    /** Start async init; safe to call multiple times */
    fun initAsync(context: Context) {
        if (ready.get()) return
        // compareAndSet lets only the first caller submit the task. Later calls return even if
        // that attempt failed, so background init is never retried.
        if (!started.compareAndSet(false, true)) return
        val app = context.applicationContext
        io.execute {
            try {
                val t0 = System.nanoTime()
                runInit(app)
                val cost = (System.nanoTime() - t0) / 1_000_000
                Logger.i("AspenInit Background init ok in $cost ms")
                ready.set(true)
            } catch (t: Throwable) {
                Logger.i("AspenInit Background init failed: ${t.message}")
            } finally {
                latch.countDown()
            }
        }
    }

    /**
     * Ensure SDK is initialized before use.
     * On the main thread init runs directly; otherwise wait up to [waitMs] for background init,
     * then fall back to the main thread.
     */
    fun ensureReady(context: Context, waitMs: Long = 1500L) {
        if (ready.get()) return
        // On the main thread there is no waiting on the latch, which could block the UI. Init runs
        // inline instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // If even main-thread fast-path fails, we still proceed best-effort (no deadlock)
            try {
                // Also starts background init if nothing has started it, so init can run both here
                // and on the worker. runInit must therefore tolerate being run twice.
                if (!started.get()) {
                    initAsync(context)
                }
                runInit(context)
                ready.set(true)
            } catch (t: Throwable) {
                Logger.i("AspenInit Main fast-path init failed: ${t.message}")
            }
            return
        }
        // Wait for background init with timeout
        if (!latch.await(waitMs, TimeUnit.MILLISECONDS) || !ready.get()) {
            // Fallback: initialize on main thread as a last resort
            val fallbackLatch = CountDownLatch(1)
            // The posted task only runs once the main looper is free. The wait below is bounded so
            // this thread never blocks indefinitely.
            Handler(Looper.getMainLooper()).post {
                try {
                    if (!started.get()) {
                        initAsync(context)
                    }
                    runInit(context)
                    ready.set(true)
                } catch (t: Throwable) {
                    Logger.i("AspenInit Main fallback init failed: ${t.message}")
                } finally {
                    fallbackLatch.countDown()
                }
            }
            // Wait a short time for fallback to finish ; caller will proceed regardless
            fallbackLatch.await(1000L, TimeUnit.MILLISECONDS)
        }
    }
}
