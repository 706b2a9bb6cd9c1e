/*
 * Runs one recording session driven by the selected earphone, and registers as its TWSDevice
 * callback at creation. fenbenoRecorder and normalRecorder are the two recording paths. The
 * FenbeNo path fills an ArrayBlockingQueue that a separate writer job drains into a WavFileWriter.
 * While recording, PCM buffers become a 40..100 level posted to dbValue, and countdown posts
 * elapsed mm:ss to countTime once a second. The shared quit flag ends the countdown loop and makes
 * stopRecorder run only once. Earphone commands, disconnects and errors can all lead into
 * stopRecorder.
 */
package com.taltato.earbase.essential

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.media.AudioRecord
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.database.util.SpUtils
import com.taltato.device.BaseAndroidLifecycleViewModel
import com.taltato.earbase.essential.fenbeno.FenbeNoUtil
import com.taltato.earbase.essential.fenbeno.WavFileWriter
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioRecordViewModel(application: Application) : BaseAndroidLifecycleViewModel(application), TWSDevice.Callback {

    /**
     * Pending stop scheduled by startTimer; each call replaces it so only the latest timer fires,
     * and onCleared cancels it.
     */
    private var timeoutJob: Job? = null

    /**
     * Current normal-recorder job; cancelled before a new one is launched so a repeat call
     * supersedes it.
     */
    private var recordingJob: Job? = null

    private var countdownJob: Job? = null

    /**
     * Wall-clock milliseconds when countdown started; elapsed seconds are measured from it.
     */
    private var currentTime: Long = 0L
    internal val ESSENTIAL_AUDIO_URL = "content://com.taltato.ntessentialspace.provider/audio"
    internal val ESSENTIAL_CARD_URL = "content://com.taltato.ntessentialspace.provider/card"

    // 麦克风录音采样率
    internal val VOICE_RECORD_SAMPLE_RATE = 16000

    internal val KEY_ESSENTIAL_CARD_VALUE_AUDIO = "audio"
    internal val KEY_ESSENTIAL_CARD_VALUE_CAPTURE_FROM = "capture_from"

    internal val CAPTURE_FROM_EARPHONE = "earphone"
    /**
     * WAV format for the FenbeNo path: 16000 Hz, 1 channel, 16 bits, so 16000 × 1 × 2 = 32000
     * bytes per second.
     */
    private val ENHANCED_AUDIO_BITS_PER_SAMPLE = 16

    private val ENHANCED_AUDIO_CHANNELS = 1

    private val ENHANCED_RECORD_REJECT = 6

    /**
     * Set once by stopRecorder; the device callbacks check it to ignore events after stopping.
     */
    var quit = AtomicBoolean(false)

    /**
     * Bounds of the level meter; dbValue starts at the minimum.
     */
    internal val DETECT_VOICE_MAX = 100

    internal val DETECT_VOICE_MIN = 40

    val closeActivity = MutableLiveData<Boolean?>(false)

    val dbValue = MutableLiveData<Int>(DETECT_VOICE_MIN)

    val countTime = MutableLiveData<String?>(encodeCountdownTimer(0))

    /**
     * Type from the last earphone command; startTimer sets it to 3 when the timeout fires.
     */
    var currentType = 1

    var voiceRecorder: AudioRecord? = null

    var listenerVoiceRecorder: AudioRecord? = null


    val writerDone: AtomicBoolean = AtomicBoolean(false)

    /**
     * With no twsDevice nothing registers, and none of the callbacks below will arrive.
     */
    init {
        twsDevice?.register(this)
        Logger.p { "iotDevice_error AudioRecordViewModel init $twsDevice,$this" }
    }

    /**
     * Buffer plus its valid length; equals and hashCode compare array contents because a data
     * class would otherwise compare ByteArray references.
     */
    data class Frame(val buf: ByteArray, var len: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Frame

            if (len != other.len) return false
            if (!buf.contentEquals(other.buf)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = len
            result = 31 * result + buf.contentHashCode()
            return result
        }
    }


    /**
     * Stops recording 3 × 600 = 1800 ms after the last call. It runs on its own Main scope, not
     * viewModelScope, so only this cancel or onCleared ends it early.
     */
    internal fun startTimer() {
        // 尝试重置定时器
        timeoutJob?.cancel()

        timeoutJob = CoroutineScope(Dispatchers.Main).launch {
            delay(3 * 600L)
            Logger.p { "$AUDIO_RECORD_TAG time out" }
            currentType = 3

            stopRecorder()
        }
    }

    /**
     * Does nothing while twsDevice is null.
     */
    fun sendEssentialSpaceStatus(code: Byte) {
        twsDevice?.let {
            RecordingUtils.callbackToEarEssential(code, it)
        }
    }

    /**
     * Normal mode means the saved selected-device MAC fails fastCheckSupportSkayWalk.
     */
    private fun isNormalRecorderMode(): Boolean {
        return !FenbeNoUtil.fastCheckSupportSkayWalk(SpUtils.getSelectDeviceMac())
    }

    internal fun sendEssentialSpaceStatusForNormal(code: Byte) {
        if (isNormalRecorderMode()) {
            sendEssentialSpaceStatus(code)
        }
    }

    /**
     * Returns at once; startRecorderTask runs on IO inside viewModelScope.
     */
    fun startRecorder(context: Context, audioManager: AudioManager) {
        viewModelScope.launch(Dispatchers.IO) {
            startRecorderTask(context, this@AudioRecordViewModel, audioManager)
        }
    }


    /**
     * Order matters here. The WAV writer starts on the descriptor, status 1 is reported, and
     * FenbeNo is prepared on Main. Only then is the writer job launched, before capture starts.
     * The 16-slot queue bounds how many ShortArray frames can wait between the capture callback
     * and the writer.
     */
    internal suspend fun fenbenoRecorder(context: Context, file: ParcelFileDescriptor, audioUri: Uri) {
        withContext(Dispatchers.IO) {
            val q = ArrayBlockingQueue<ShortArray>(16)
            val wavWriter = WavFileWriter(VOICE_RECORD_SAMPLE_RATE, ENHANCED_AUDIO_CHANNELS, ENHANCED_AUDIO_BITS_PER_SAMPLE)
            val fd = file.fileDescriptor
            wavWriter.start(fd)
            sendEssentialSpaceStatus(1.toByte())

            withContext(Dispatchers.Main) {
                prepareFenbeNoOnMain(this@AudioRecordViewModel)
            }

            // Declared before launch so the job can be handed to the recorder callback.
            var writerJob: Job? = null

            writerJob = viewModelScope.launch(Dispatchers.IO) {
                writeAudioJob(q, wavWriter, this@AudioRecordViewModel)
            }

            // An empty address is passed when no twsDevice is present.
            FenbeNoUtil.startRecord(context, twsDevice?.address ?: "", fenbeNoRecorderCallback(q, writerJob, wavWriter, file, audioUri, context, this@AudioRecordViewModel))
        }
    }

    internal fun normalRecorder(context: Context, audioManager: AudioManager, file: ParcelFileDescriptor, audioUri: Uri) {
        recordingJob?.cancel()
        Logger.p { "$AUDIO_RECORD_TAG startRecording(normal, smooth-start)" }
        recordingJob = viewModelScope.launch(Dispatchers.IO) {
            normalRecorderTask(context, audioUri, this@AudioRecordViewModel, audioManager, file)
        }
    }

    /**
     * Decodes little-endian 16-bit samples: the low byte is masked and the high byte is
     * sign-extended by shl 8. audioData needs at least 2 × dbData.size bytes.
     */
    internal fun collectVoiceDB(dbData: ShortArray, audioData: ByteArray) {
        for (i in dbData.indices) {
            dbData[i] = ((audioData[i * 2].toInt() and 0xFF) or (audioData[i * 2 + 1].toInt() shl 8)).toShort()
        }
        val maxAmplitude = dbData.maxOrNull()?.toInt() ?: 0
        // Negative peaks are raised to 0. Then log10(0) = -Infinity, roundToInt gives
        // Int.MIN_VALUE, and the value clamps to 40. A peak of 1000 gives 60, and 32767 gives 90.
        var db = (20 * log10(max(maxAmplitude, 0).toDouble())).roundToInt()
        if (db < DETECT_VOICE_MIN) {
            db = DETECT_VOICE_MIN
        } else if (db > DETECT_VOICE_MAX) {
            db = DETECT_VOICE_MAX
        }
        dbValue.postValue(db)
    }

    /**
     * Restarts the clock and posts whole elapsed seconds each second until quit is set or the job
     * is cancelled.
     */
    internal fun countdown() {
        countdownJob?.cancel()

        countdownJob = viewModelScope.launch(Dispatchers.IO) {
            var currentDiffTime: Long

            currentTime = System.currentTimeMillis()

            while (!quit.get() && isActive) {
                currentDiffTime = (System.currentTimeMillis() - currentTime) / 1000

                withContext(Dispatchers.Main) {
                    countdownUpdate(this@AudioRecordViewModel, currentDiffTime)
                }

                delay(1000L)
            }
        }
    }

    /**
     * Default or true only posts closeActivity and leaves the AudioRecords untouched. False or
     * null instead stops any recorder still recording and releases both. The fields are nulled
     * even when an IllegalStateException is caught.
     */
    fun stopRecorder(needAnimal: Boolean? = true) {
        if (quit.get()) {
            return
        }
        quit.set(true)
        twsDevice?.unregister(this)
        // The FenbeNo stop is keyed on the connected device address, not the saved selected MAC.
        if (FenbeNoUtil.fastCheckSupportSkayWalk(twsDevice?.address ?: "")) {
            FenbeNoUtil.stopRecord(twsDevice?.address ?: "")
        }
        if (needAnimal == true) {
            closeActivity.postValue(true)
        } else {
            voiceRecorder?.let { recorder ->
                try {
                    if (recorder.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                        recorder.stop()
                    }
                    recorder.release()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } finally {
                    voiceRecorder = null
                }
            }
            listenerVoiceRecorder?.let { recorder ->
                try {
                    if (recorder.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                        recorder.stop()
                    }
                    recorder.release()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } finally {
                    listenerVoiceRecorder = null
                }
            }
        }
    }

    /**
     * Ignored after stopping or in FenbeNo mode; otherwise it reports status 2 before stopping.
     */
    override fun onDisconnected() {
        if (quit.get() || !isNormalRecorderMode()) {
            return
        }
        Logger.p { "$AUDIO_RECORD_TAG tws disconnected while normal recording" }
        sendEssentialSpaceStatusForNormal(2.toByte())
        stopRecorder()
    }

    override fun onConnected() {}

    override fun onError(code: Int, message: String?) {
        if (quit.get() || !isNormalRecorderMode()) {
            return
        }
        Logger.p { "$AUDIO_RECORD_TAG tws error while normal recording code:$code message:$message" }
        sendEssentialSpaceStatusForNormal(2.toByte())
        stopRecorder()
    }

    /**
     * Enable and type come from payload indexes 0 and 1, each defaulting to 0 when missing.
     */
    override fun onUpdate(cmdType: Int, data: Message) {
        Logger.p { "iotDevice_error onUpdate ${cmdType == 57368}" }
        // 57368: recording control command from the earphones
        if (cmdType == 57368 && NothingOSUtil.isSupportEssential()) {
            Logger.p { "iotDevice_error $AUDIO_RECORD_TAG recevice recoding command" }
            val enable = data.payload?.getIntOrNull(0)
            val type = data.payload?.getIntOrNull(1)
            Logger.p { "iotDevice_error $AUDIO_RECORD_TAG recevice recoding command enable:$enable,type:$type" }
            controlRecord(enable ?: 0, type ?: 0)
        }
    }

    /**
     * Enable 0 or 1 with type 1 does nothing, and with type 2 it arms or resets the 1.8 s stop
     * timer. Anything else stops at once. For example, an empty payload gives (0, 0), which stops.
     */
    private fun controlRecord(enable: Int, type: Int) {
        currentType = type
        if ((enable == 0 || enable == 1) && type == 1) {
            Logger.p { "$AUDIO_RECORD_TAG start record no need do action" }
        } else if ((enable == 0 || enable == 1) && type == 2) {
            startTimer()
        } else {
            stopRecorder()
            Logger.p { "$AUDIO_RECORD_TAG stop record need finish Activity" }
        }
    }

    /**
     * 125 gives "02:05" and 600 gives "10:00". Minutes are not capped, so 6000 gives "100:00".
     */
    internal fun encodeCountdownTimer(diffTime: Long): String {
        val minute = if (diffTime / 60 < 10) "0${diffTime / 60}" else (diffTime / 60)
        val second = if (diffTime % 60 < 10) "0${diffTime % 60}" else (diffTime % 60)

        return "$minute:$second"
    }

    /**
     * viewModelScope jobs are cancelled by the framework, but timeoutJob uses its own scope and
     * must be cancelled here.
     */
    override fun onCleared() {
        super.onCleared()
        twsDevice?.unregister(this)
        timeoutJob?.cancel()
    }

    /** Helpers of the normal (phone microphone over SCO) recorder's writer. */
    object NormalRecorder {
        /** Level of [len] bytes of 16-bit little-endian PCM, as the meter shows it (clamped 40..100). */
        fun computeDb(model: AudioRecordViewModel, buf: ByteArray, len: Int): Int {
            var peak = 0
            for (i in 0 until len / 2) {
                val sample = (buf[i * 2].toInt() and 0xFF) or (buf[i * 2 + 1].toInt() shl 8)
                peak = max(peak, sample.toShort().toInt())
            }
            // peak starts at 0, so an empty or all-negative buffer gives -Infinity and maps to the
            // minimum. A peak of 3162 gives 70, and an odd len ignores the last byte.
            val db = (20 * log10(peak.toDouble())).let { if (it.isInfinite()) model.DETECT_VOICE_MIN else it.roundToInt() }
            return db.coerceIn(model.DETECT_VOICE_MIN, model.DETECT_VOICE_MAX)
        }

        /** Gives a frame's buffer back to the pool it was taken from. */
        fun recycleBuf(pool: ArrayDeque<ByteArray>, buf: ByteArray) {
            // Locks because Kotlin's ArrayDeque is not thread-safe when buffers are taken and
            // returned from different threads.
            synchronized(pool) { pool.addLast(buf) }
        }
    }

    companion object {
        const val AUDIO_RECORD_TAG = "AudioRecordTag"
    }
}
