/*
 * Wraps HTENativeWrapper in a singleton covering a test engine, an ambient loudness monitor and
 * recorded reports. Engine setup reads the device's output sample rate and buffer size, creates
 * the engine, sets this object as the wrapper's listener, registers the status callback and then
 * initialises with the test parameters. Status integers from the callbacks are turned into enums
 * and passed to the optional listeners. shutdown stops the engine and clears both listeners, so
 * callers must set them again after the next init.
 */
package io.mimi.hte

import android.content.Context
import android.media.AudioManager
import org.json.JSONObject

object HTE : HTENativeWrapper.CallbackListener {
    private const val DEFAULT_FREQUENCY = 4000

    var engineStatusChangedListener: ((EngineStatusType) -> Unit)? = null
    var testStatusChangedListener: ((TestStatusType) -> Unit)? = null

    private val hte = HTENativeWrapper()

    /**
     * Reads both AudioManager output properties as strings and parses them to Int, returning
     * (sampleRate, framesPerBuffer) in list order; a non-numeric property makes the parse throw.
     */
    private fun getRates(ctx: Context): Pair<Int, Int> {
        val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        return listOf(
            AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE,
            AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER
        ).map { audioManager.getProperty(it).toInt() }
            .let { Pair(it.first(), it.last()) }
    }

    fun getEngineSampleRate(): Double {
        return hte.getSampleRate()
    }

    fun shutdown() {
        hte.shutdownEngine()

        engineStatusChangedListener = null
        testStatusChangedListener = null
    }

    /**
     * Turns a false result from init into an IllegalStateException naming the script; frequency
     * defaults to 4000.
     */
    fun initOrThrow(context: Context, testScriptType: TestScriptType, earSideType: EarSideType, frequency: Int = DEFAULT_FREQUENCY) {
        if(init(context, testScriptType, earSideType, frequency).not()) {
            throw IllegalStateException(
                """HTE failed to initialize for ${testScriptType}.""".trimIndent()
            )
        }
    }

    private fun init(context: Context, testScriptType: TestScriptType, earSideType: EarSideType, frequency: Int): Boolean {
        val (sampleRate, framesPerBuffer) = getRates(context)

        hte.createEngine(sampleRate, framesPerBuffer)

        hte.listener = this

        hte.registerCallbackAsStatusChangedListener()

        // The sample rate used to create the engine is passed to init as well.
        return hte.init(
                earSideType.value,
                frequency,
                testScriptType.value,
                sampleRate
        )
    }

    fun getVersion(): String {
        return hte.getVersion()
    }

    fun start(): Boolean {
        return hte.start()
    }

    fun stop() {
        hte.stop()
    }

    fun reset() {
        hte.reset()
    }

    fun getProgress(): Float {
        return hte.getProgress().let {
            // The wrapper's initial sentinel value is reported as 0, so callers see 0 before any
            // progress exists.
            if(it == HTENativeWrapper.INITIAL_PROGRESS_VALUE) 0f else it
        }
    }

    fun setIsResponding(responding: Boolean) {
        hte.setIsResponding(responding)
    }

    fun getMeasurements(): JSONObject {
        // Parses the wrapper's JSON string; malformed text throws a JSONException.
        return hte.getMeasurementsAsJsonString().let {
            JSONObject(it)
        }
    }

    fun setInteractionMode(mode: TestInteractionMode) {
        hte.setInteractionMode(mode.rawValue())
    }

    /**
     * The conversion runs only when a listener is set, so an unknown status is ignored when no
     * listener exists and throws when one does.
     */
    override fun callbackEngineStatus(status: Int) {
        engineStatusChangedListener?.invoke(
                EngineStatusType.fromInt(status)
        )
    }

    override fun callbackTestStatus(status: Int) {
        testStatusChangedListener?.invoke(
                TestStatusType.fromInt(status)
        )
    }

    fun getCurrentTestStatus() : TestStatusType {
        return hte.getTestStatus().let {
            TestStatusType.fromInt(it)
        }
    }

    fun setupAmbientMonitor(context: Context, deviceId: Int?) : Boolean {
        val (sampleRate, framesPerBuffer) = getRates(context)

        // The recording device is chosen only when the monitor was created and an id was given;
        // the creation result is returned unchanged.
        return hte.createAmbientMonitor(sampleRate, framesPerBuffer).also { result ->
            if(result && deviceId != null) {
                hte.setRecordingDeviceId(deviceId)
            }
        }
    }

    fun tearDownAmbientMonitor() {
        hte.tearDownAmbientMonitor()
    }

    fun startMonitoring() : Boolean {
        return hte.startMonitoring()
    }

    fun stopMonitoring() : Boolean {
        return hte.stopMonitoring()
    }

    fun isMonitoring() : Boolean {
        return hte.isMonitoring()
    }

    fun getLoudnessLevel() : Float {
        return hte.getLoudnessLevel()
    }

    fun getLoudnessRating(): AmbientLoudnessRating {
        return hte.getLoudnessRating().let {
            AmbientLoudnessRating.fromInt(it)
        }
    }

    fun getCurrentRmsDb(): Float {
        return hte.getCurrentRmsDb()
    }

    fun getAverageRmsDb(): Float {
        return hte.getAverageRmsDb()
    }

    fun getAverageDbSpl(): Float {
        return hte.getAverageDbSpl()
    }

    fun setMicSensitivityOffset(micSensitivityOffset: Float) {
        hte.setMicSensitivityOffset(micSensitivityOffset)
    }

    // Recording

    fun startRecording() {
        hte.startRecording()
    }

    fun stopRecording() {
        hte.stopRecording()
    }

    fun clearReports() {
        hte.clearReports()
    }

    /**
     * Returns null when the wrapper reports null or an empty string; otherwise the reports are
     * parsed as JSON.
     */
    fun getReports() : JSONObject? {
        return hte.getReports()
                .takeIf { !it.isNullOrEmpty() }
                ?.let { JSONObject(hte.getReports()) }
    }
}
