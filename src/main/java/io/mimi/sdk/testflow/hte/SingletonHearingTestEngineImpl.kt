package io.mimi.sdk.testflow.hte

import android.content.Context
import io.mimi.hte.EarSideType
import io.mimi.hte.HTE
import io.mimi.hte.TestInteractionMode
import io.mimi.hte.TestScriptType
import io.mimi.hte.TestStatusType
import io.mimi.sdk.core.util.Log
import org.json.JSONObject

/**
 * Singleton implementation of [HearingTestEngine].
 *
 * This implementation delegates all calls to the singleton instance of [HTE].
 *
 * Key functionality includes:
 * - Hearing test initialization, start, stop, reset, and shutdown.
 * - Exposure to various hearing test inputs, status, and engine state.
 *
 * @property singletonHte The singleton instance of [HTE] used to execute hearing tests.
 */
class SingletonHearingTestEngineImpl(
    private val singletonHte: HTE = HTE
) : HearingTestEngine {

    private val log by Log

    /**
     * Reads and writes go straight to the shared engine, so setting a listener here replaces any
     * listener set elsewhere on that instance.
     */
    override var testStatusChangedListener: ((TestStatusType) -> Unit)?
        get() = singletonHte.testStatusChangedListener
        set(value) {
            singletonHte.testStatusChangedListener = value
        }

    override fun initOrThrow(context: Context, testScriptType: TestScriptType, earSideType: EarSideType) {
        try {
            // Logs the failure and rethrows the same exception, so callers still see the original
            // error.
            singletonHte.initOrThrow(context, testScriptType, earSideType)
        } catch (e: Exception) {
            log.w("Failed to initialize HTE", e)
            throw e
        }
    }

    override suspend fun start(): Result<Boolean> {
        // A false result from the engine is still wrapped in Result.success, so callers must check
        // the Boolean rather than treat failure as an exception.
        val isStarted = singletonHte.start()
        if (!isStarted) { log.w("Failed to start HTE") }
        return Result.success(isStarted)
    }

    /**
     * Always reports success; no error from the engine's stop is turned into a failed Result.
     */
    override fun stop(): Result<Boolean> {
        singletonHte.stop()
        return Result.success(true)
    }

    /**
     * All members below delegate straight to the shared engine, so their state is shared by every
     * holder of the same instance.
     */
    override fun reset() = singletonHte.reset()

    override fun shutdown() = singletonHte.shutdown()

    override fun setInteractionMode(mode: TestInteractionMode) =
        singletonHte.setInteractionMode(mode)

    override fun setIsResponding(isResponding: Boolean) =
        singletonHte.setIsResponding(isResponding)

    override val currentTestStatus get() = singletonHte.getCurrentTestStatus()

    override val testProgress get() = singletonHte.getProgress()

    override val testRunMeasurements: JSONObject get() = singletonHte.getMeasurements()

    override val engineSampleRate get() = singletonHte.getEngineSampleRate()

    override val version get() = singletonHte.getVersion()

    override val testReports: JSONObject get() = singletonHte.getReports() ?: JSONObject()

    override fun clearTestReports() = singletonHte.clearReports()
}
