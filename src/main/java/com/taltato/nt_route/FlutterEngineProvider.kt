/*
 * Keeps one Flutter engine cached under the key "main", built from an engine group cached under
 * "group", and creates it only while the screen is on and the keyguard is unlocked, unless the
 * source tag is "mainActivity". Background triggers go from launchGuaranteedEngineInit to
 * runGuaranteedEngineInit on the Bluetooth manager's IO scope. That path waits for the process to
 * settle, for the device to be ready, for the boot quiet window and for CPU cooling, then calls
 * triggerEngineInitAttempt. Each attempt runs ensureEngineInitAsync on the main thread, which
 * posts a delayed idle handler that calls getEnginBlock, and getEnginBlock creates the engine
 * under a mutex. The shared initPosted flag blocks duplicate posts and is cleared before each
 * attempt, and again on failure, deferral or success.
 */
package com.taltato.nt_route

import android.app.KeyguardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.FlutterEngineGroupCache
import io.flutter.embedding.engine.dart.DartExecutor

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds process-wide state, so every caller shares the same mutexes, flags and cached engine.
 */
object FlutterEngineProvider {

    /**
     * Serializes getEnginBlock so two coroutines cannot both reach createFlutterEngineOnMain.
     */
    private val lock = Mutex()
    /**
     * Acquired only with tryLock, so a second guaranteed run returns at once instead of queuing
     * behind the first.
     */
    private val guaranteedInitMutex = Mutex()
    // 避免同一时刻多路并发调用 runGuaranteedEngineInit 产生重复 init
    @Volatile
    private var guaranteedInitRunning = false
    // 引擎初始化重试：每 30 秒尝试一次；设备还没就绪就每秒查一次
    private const val INIT_RETRY_INTERVAL_MS = 30_000L

    /**
     * 开机静默期内设备已就绪时的最长等待时间。
     */
    private const val BOOT_QUIET_CAP_WHEN_DEVICE_READY_MS = 5_000L

    /**
     * 以开机后 elapsedRealtime 为准的「开机大忙期」：未满该时刻时等待剩余时间，
     * 设备已就绪时最多等待 [BOOT_QUIET_CAP_WHEN_DEVICE_READY_MS]。
     */
    private const val BOOT_QUIET_ELAPSED_MS = 90_000L

    /**
     * 引擎 init 的最大重试次数（约 30s/次，12 次 = 6 分钟）。
     */
    private const val MAX_INIT_RETRIES = 12

    // 等待设备就绪（亮屏 + 解锁）的最长时间
    private const val DEVICE_READY_WAIT_MS = 600_000L

    // 保底初始化开始前的等待时间
    private const val PROCESS_SETTLE_MS = 2_000L

    /**
     * Set by ensureEngineInitAsync when it posts an init. Cleared before each guaranteed attempt,
     * on idle-handler failure, on deferral inside getEnginBlock and after a successful creation.
     */
    @Volatile
    private var initPosted: Boolean = false

    /**
     * Stays null until createFlutterEngineOnMain puts the engine into the cache; the loops below
     * use it as their only success test.
     */
    val engineOrNull: FlutterEngine?
        get() = FlutterEngineCache.getInstance().get("main")

    /**
     * 判断设备是否处于可创建 FlutterEngine 的状态（亮屏 + 已解锁）
     */
    fun isDeviceReadyForEngineInit(context: Context): Boolean {
        // Both conditions are needed: the screen must be interactive and the keyguard must not be
        // locked.
        return !isScreenOff(context) && !isKeyguardLocked(context)
    }

    /** 后台常驻 / applicationOnCreate 等入口：只建议初始化，是否开机静默仍由 runGuaranteedEngineInit 头部判定 */
    fun launchGuaranteedEngineInit(context: Context, trigger: String) {
        if (engineOrNull != null) {
            return
        }
        // Any trigger not in the allowed list is dropped with a log line and never reaches the IO
        // scope.
        if (!isTriggerAllowedForBackgroundInit(trigger)) {
            Logger.i("FlutterEngineProvider skip guaranteed init for trigger=$trigger")
            return
        }
        // 在 XBluetoothManager 的 IOScope 中执行
        XBluetoothManager.get().ioScope.launch {
            // Passes the application context, because the launched coroutine can run for many
            // minutes.
            runGuaranteedEngineInit(context.applicationContext, trigger)
        }
    }

    /**
     * Only "applicationOnCreate" and "daemon-" prefixed triggers wait out the boot window;
     * "userPresent", "userUnlocked" and "initCallback" skip it.
     */
    private fun shouldWaitBootQuiet(trigger: String): Boolean =
        trigger == "applicationOnCreate" || trigger.startsWith("daemon-")


    private fun isTriggerAllowedForBackgroundInit(trigger: String): Boolean {
        if (trigger == "userPresent" || trigger == "userUnlocked") return true
        if (trigger == "applicationOnCreate") return true
        if (trigger.startsWith("daemon-")) return true
        if (trigger == "initCallback") return true
        return false
    }

    /**
     * 设备就绪后在后台初始化引擎。
     * - 开机静默：applicationOnCreate / daemon-* 在开机未满 [BOOT_QUIET_ELAPSED_MS] 时等待剩余时间（设备已就绪时封顶 [BOOT_QUIET_CAP_WHEN_DEVICE_READY_MS]）
     * - 引擎最多重试 [MAX_INIT_RETRIES] 次，每次间隔 [INIT_RETRY_INTERVAL_MS]
     * - 每次 init 前做 CPU 检查；设备等待超时或尝试时设备未就绪则停止
     */
    suspend fun runGuaranteedEngineInit(context: Context, trigger: String) {
        if (engineOrNull != null) {
            return
        }

        // tryLock does not suspend, so a caller that loses the race logs and returns without
        // waiting.
        if (!guaranteedInitMutex.tryLock()) {
            Logger.i("FlutterEngineProvider guaranteed init already running, trigger=$trigger")
            return
        }

        try {
            if (guaranteedInitRunning) {
                return
            }
            guaranteedInitRunning = true

            Logger.i("FlutterEngineProvider guaranteed init start trigger=$trigger")

            // Fixed 2 s pause before any readiness check.
            delay(PROCESS_SETTLE_MS)

            // 等待亮屏并解锁
            if (!waitUntilDeviceReady(context, trigger)) {
                // Reached after up to 600 s of one-second polling without the device becoming
                // ready.
                Logger.i("FlutterEngineProvider device not ready, stop trigger=$trigger")
                return
            }

            if (shouldWaitBootQuiet(trigger)) {
                val elapsed = SystemClock.elapsedRealtime()
                if (elapsed < BOOT_QUIET_ELAPSED_MS) {

                    // Example: at elapsed 30,000 ms the remaining window is 60,000 ms. A ready
                    // device waits min(60,000, 5,000) = 5,000 ms, and a device that is not ready
                    // waits the full 60,000 ms.
                    val remainingUntilWindow = BOOT_QUIET_ELAPSED_MS - elapsed
                    val waitMs = if (isDeviceReadyForEngineInit(context)) {
                        minOf(remainingUntilWindow, BOOT_QUIET_CAP_WHEN_DEVICE_READY_MS)
                    } else {
                        remainingUntilWindow
                    }
                    Logger.i(
                        "FlutterEngineProvider wait boot quiet ${waitMs}ms (remain=$remainingUntilWindow deviceReady=${isDeviceReadyForEngineInit(context)}) trigger=$trigger"
                    )
                    delay(waitMs)
                }
            }

            // 最多尝试 1 + MAX_INIT_RETRIES 次，未成功时休息 30 秒再重试
            for (i in 0..MAX_INIT_RETRIES) {
                // Runs at most 13 times (i from 0 to 12). Each pass waits for CPU cooling first,
                // with a threshold of 50 on the first pass and 55 on later passes.
                if (engineOrNull != null) break

                // 每次尝试前都检查设备状态；锁屏中绝不创建引擎
                if (!isDeviceReadyForEngineInit(context)) {
                    // 等到解锁并开始CPU检测
                    val isReady = waitUntilDeviceReady(context, trigger)
                    if (!isReady) {
                        //尝试最大限制超过，停止保活任务
                        Logger.i("FlutterEngineProvider device not ready, stop trigger=$trigger")
                        return
                    }
                }
                //开始CPU检测
                waitForCpuCooling(context, cpuThreshold = if (i == 0) 50 else 55, sourceTag = "guaranteed-$trigger-retry$i")

                // 设备未就绪导致未触发时停止
                if (!triggerEngineInitAttempt(context, "guaranteed-$trigger")) return
                // 成功（跳出后 engineOrNull 非 null）；未成功进入下一轮重试
                if (engineOrNull == null && i < MAX_INIT_RETRIES) {
                    // Sleeps 30 s only when the engine is still missing and this is not the last
                    // pass, so the run ends right after the final attempt.
                    delay(INIT_RETRY_INTERVAL_MS)
                }
            }

            if (engineOrNull != null) {
                Logger.i("FlutterEngineProvider guaranteed init done trigger=$trigger")
            } else {
                // Also reached when all 13 attempts finished without an engine, even if the device
                // stayed ready.
                Logger.i("FlutterEngineProvider guaranteed init pending (device not ready) trigger=$trigger")
            }

        } finally {
            // Runs on normal return, early return and cancellation alike. The unlock matches the
            // tryLock that succeeded above.
            guaranteedInitRunning = false
            guaranteedInitMutex.unlock()
        }
    }


    /*等待设备进入就绪状态（亮屏+解锁）。
    返回 true 表示已就绪，false 表示等待超时。*/

    private suspend fun waitUntilDeviceReady(context: Context, trigger: String): Boolean {
        var waited = 0L
        // Polls once per second; waited counts only sleep time, so the real wait can exceed 600 s
        // when the readiness checks are slow.
        while (!isDeviceReadyForEngineInit(context) && waited < DEVICE_READY_WAIT_MS) {
            delay(1000)
            waited += 1000
        }
        // Re-checks after the loop, so a device that became ready on the last tick returns true.
        val ready = isDeviceReadyForEngineInit(context)
        if (!ready) {
            Logger.i(
                "FlutterEngineProvider device not ready screenOff=${isScreenOff(context)} " +
                        "keyguard=${isKeyguardLocked(context)} trigger=$trigger"
            )
        }
        return ready
    }

    /*检查设备就绪后，在主线程触发一次引擎初始化并等待 5 秒。
    返回值：true 表示已触发初始化；false 表示设备未就绪。*/

    private suspend fun triggerEngineInitAttempt(context: Context, sourceTag: String): Boolean {
        if (!isDeviceReadyForEngineInit(context)) {
            Logger.i("FlutterEngineProvider skip attempt, device not ready sourceTag=$sourceTag")
            return false
        }
        // Clears any flag left by an earlier post that never completed, so ensureEngineInitAsync
        // does not treat this attempt as a duplicate.
        initPosted = false
        withContext(Dispatchers.Main) {
            // Returns as soon as the idle task is posted or deferred, not when the engine exists.
            ensureEngineInitAsync(context, sourceTag)
        }
        // A fixed 5 s wait gives the posted idle work time to run. true only means an attempt was
        // made; the caller checks engineOrNull for success.
        delay(5000)
        return true
    }

    /**
     * 将引擎初始化切换到主线程并挂到 IdleHandler。
     * 在主线程空闲时执行，不影响 UI 交互。
     */
    private fun requestEngineInitOnMainIdle(context: Context, sourceTag: String) {
        if (engineOrNull != null) return

        // 根据 sourceTag 计算延迟时间（业务路径几乎立即，开机路径给更长的缓冲）
        val idleDelay = when {
            // Checks run in order, so "guaranteed-applicationOnCreate" matches the first branch
            // and gets 300 ms, not 500 ms.
            sourceTag.contains("guaranteed") -> 300L
            sourceTag.contains("application") || sourceTag.contains("background") -> 500L
            else -> 100L
        }

        Handler(Looper.getMainLooper()).postDelayed(
            {
                // 在主线程空闲窗口执行耗时初始化，不影响 UI 交互
                Looper.myQueue().addIdleHandler {
                    // getEnginBlock suspends, so the work is launched on the manager's main scope
                    // rather than run inside the idle callback.
                    XBluetoothManager.get().mainScope.launch {
                        runCatching {
                            getEnginBlock(context.applicationContext, sourceTag)
                        }.onFailure {
                            Logger.e("FlutterEngineProvider $sourceTag engine init failed: ${it.message}")
                            // 异常后重置，允许下次重试
                            initPosted = false
                        }
                    }
                    // Returning false removes the idle handler after one run, so each post creates
                    // at most one init.
                    false
                }
            },
            idleDelay
        )
    }

    /**
     * 触发引擎初始化的入口。
     * 去重：若引擎已存在或已 post，直接返回。
     */
    fun ensureEngineInitAsync(context: Context, sourceTag: String = "ensure") {
        if (FlutterEngineCache.getInstance().get("main") != null) return
        // initPosted stays true from posting until getEnginBlock finishes or fails, so repeat
        // calls in that window are ignored.
        if (initPosted) {
            Logger.i("FlutterEngineProvider $sourceTag engine init already posted")
            return
        }
        // Returns before setting initPosted, so a later call can still post once the device is
        // ready.
        if (shouldDeferEngineInit(context, sourceTag)) {
            Logger.i("FlutterEngineProvider $sourceTag defer init (screen off or keyguard)")
            return
        }
        initPosted = true
        requestEngineInitOnMainIdle(context.applicationContext, sourceTag)
    }

    // 加锁获取引擎；不存在时切到主线程创建，sourceTag 用于日志标识初始化来源
    suspend fun getEnginBlock(context: Context, sourceTag: String): FlutterEngine {
        Logger.i("FlutterEngineProvider getEngine $sourceTag")
        lock.withLock {
            // Checks the cache outside and again inside the main-thread block, because another
            // holder may have created the engine before this one got the lock.
            return FlutterEngineCache.getInstance().get("main") ?: run {
                withContext(Dispatchers.Main.immediate) {
                    FlutterEngineCache.getInstance().get("main")?.let { return@withContext it }

                    // The thrown exception is caught by runCatching in the idle handler. Direct
                    // callers of getEnginBlock receive it instead.
                    if (shouldDeferEngineInit(context, sourceTag)) {
                        Logger.i("FlutterEngineProvider $sourceTag defer init during create")
                        initPosted = false
                        throw IllegalStateException(
                            "Engine init deferred: screenOff=${isScreenOff(context)} keyguard=${isKeyguardLocked(context)}"
                        )
                    }

                    Logger.i("FlutterEngineProvider initialization start $sourceTag")
                    val flutterEngine = createFlutterEngineOnMain(context.applicationContext)
                    Logger.i("FlutterEngineProvider initialization successful $sourceTag")
                    initPosted = false
                    flutterEngine
                }
            }
        }
    }

    private fun createFlutterEngineOnMain(context: Context): FlutterEngine {
        // Returns the engine that is already cached so it is never replaced.
        FlutterEngineCache.getInstance().get("main")?.let { return it }

        // The group is created once and reused from its cache on later calls.
        val engineGroup = FlutterEngineGroupCache.getInstance().get("group") ?: run {
            Logger.i("FlutterEngineProvider creating new FlutterEngineGroup")
            FlutterEngineGroup(context.applicationContext).also {
                FlutterEngineGroupCache.getInstance().put("group", it)
            }
        }

        val options = FlutterEngineGroup.Options(context.applicationContext)
            .setDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())

        Logger.i("FlutterEngineProvider creating FlutterEngine (this may take several seconds)")
        // Runs synchronously on the main thread; the engine is cached only after creation returns.
        val flutterEngine = engineGroup.createAndRunEngine(options)
        FlutterEngineCache.getInstance().put("main", flutterEngine)
        Logger.i("FlutterEngineProvider FlutterEngine created successfully")

        return flutterEngine
    }

    suspend fun getAppCpuUsage(): Float {
        val pid = android.os.Process.myPid()
        return try {

            // Indexes 13 and 14 of the space-split stat line are the utime and stime fields,
            // measured in clock ticks.
            val stat = File("/proc/$pid/stat").readText().split(" ")
            val utime = stat[13].toLong()
            val stime = stat[14].toLong()

            val ticksBefore = utime + stime
            // Two samples 360 ms apart; the difference is CPU time used by this process in that
            // gap.
            delay(360)

            val stat2 = File("/proc/$pid/stat").readText().split(" ")
            val ticksAfter = stat2[13].toLong() + stat2[14].toLong()


            val delta = (ticksAfter - ticksBefore).toFloat()
            // Converts to ticks per second. Example: a delta of 18 ticks gives 18 / 0.36 = 50.0,
            // which waitForCpuCooling compares as a percentage.
            delta / 0.36f
        } catch (e: Exception) {
            // 读取失败时返回 -1
            -1f
        }
    }

    // 屏幕是否关闭
    fun isScreenOff(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return !powerManager.isInteractive
    }

    /**
     * 是否有键盘锁
     */
    fun isKeyguardLocked(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardLocked
    }


    //是否需要推迟引擎初始化（屏幕关闭或键盘锁定时不应初始化引擎）
    internal fun shouldDeferEngineInit(context: Context, sourceTag: String): Boolean {
        // The "mainActivity" source always creates the engine, even when the screen is off or the
        // keyguard is locked.
        if (sourceTag == "mainActivity") return false
        return !isDeviceReadyForEngineInit(context)
    }

    //是否设备锁屏或灭屏
    fun isDeviceLockedAndScreenOff(context: Context): Boolean {
        // True if either lock or screen-off holds, despite the "And" in the name.
        return isKeyguardLocked(context) || isScreenOff(context)
    }

    /**
     * 等待 CPU 占用降到阈值以下后返回。
     * 最多检测 maxWaitMillis / intervalMillis 次，超时后继续执行。
     */
    suspend fun waitForCpuCooling(
        context: Context,
        cpuThreshold: Int = 70,
        maxWaitMillis: Long = 30_000L,
        intervalMillis: Long = 300L,
        sourceTag: String = "start"
    ) {
        // With the defaults, 30,000 / 300 = 100 attempts. Each attempt also spends 360 ms
        // sampling, so a full timeout lasts about 66 s.
        val maxAttempts = (maxWaitMillis / intervalMillis).toInt()
        var attempt = 0
        while (attempt < maxAttempts) {
            val usage = getAppCpuUsage()
            // Waits 10 s and returns without a usable reading, so the caller goes on to the init
            // attempt.
            if (usage == -1f) {
                println("$sourceTag CPU 是-1 ")
                delay(10_000L) // 避免空转
                return
            }
            // toInt truncates, so 55.9 becomes 55 and passes a threshold of 55.
            if (usage.toInt() in 0..cpuThreshold) {
                println("$sourceTag CPU 已恢复：$usage% (尝试 $attempt)")
                return // CPU 冷却，继续执行
            }
            println("$sourceTag CPU 过高：$usage%，延迟 ${intervalMillis}ms 再试 (尝试 $attempt)")
            delay(intervalMillis)
            attempt++
        }
        // Returns normally after the timeout, so the caller proceeds even if CPU use is still
        // high.
        println("$sourceTag CPU 等待超时，继续执行（避免死锁）")
    }

}
