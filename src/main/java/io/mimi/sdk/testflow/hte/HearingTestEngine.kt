/*
 * Defines the contract that a hearing test engine must fulfil. It covers setting up with a test
 * script and ear side, starting and stopping with a Result, the user's interaction controls, and
 * read-only status, progress and report data.
 */
package io.mimi.sdk.testflow.hte

import android.content.Context
import io.mimi.hte.EarSideType
import io.mimi.hte.TestInteractionMode
import io.mimi.hte.TestScriptType
import io.mimi.hte.TestStatusType
import org.json.JSONObject

interface HearingTestEngine {
    /**
     * Unlike start and stop, which report problems in a Result, this signals failure by throwing.
     */
    fun initOrThrow(context: Context, testScriptType: TestScriptType, earSideType: EarSideType)
    fun reset()
    fun setInteractionMode(mode: TestInteractionMode)
    fun setIsResponding(isResponding: Boolean)
    fun shutdown()
    fun clearTestReports()
    val currentTestStatus: TestStatusType
    val engineSampleRate: Double
    val testProgress: Float
    val testReports: JSONObject
    val testRunMeasurements: JSONObject
    var testStatusChangedListener: ((TestStatusType) -> Unit)?
    val version: String
    // Used to start the hearing test.
    suspend fun start(): Result<Boolean>
    // Used to stop the hearing test.
    fun stop(): Result<Boolean>
}
