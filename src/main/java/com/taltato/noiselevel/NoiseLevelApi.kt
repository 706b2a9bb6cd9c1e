/*
 * Measures ambient loudness from the microphone and pushes the readings to the Flutter side. start
 * launches a background coroutine that opens an AudioRecord and, every 125 ms, reads the captured
 * samples, reduces them to a normalized RMS and converts that to decibels before posting it on the
 * main thread. The job field holds the active session, so a new start cancels the previous one,
 * and stop cancels it. Failures are reported through notifyFail, and once created the recorder is
 * stopped and released when the coroutine ends.
 */
package com.taltato.noiselevel

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import com.taltato.base.util.Logger
import com.taltato.generate.NoiseLevelFlutterApi
import com.taltato.generate.NoiseLevelHostApi
import java.util.concurrent.CancellationException
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoiseLevelApi(
  private val mContext: Context,
  private val noiseLevelFlutterApi: NoiseLevelFlutterApi
) : NoiseLevelHostApi {
  companion object {
    // Audio settings that affect all recording sessions.
    private const val NUMBER_OF_CHANNELS = 1
    /**
     * 16-bit PCM gives 2 bytes per sample, which converts between the byte-sized buffer and the
     * ShortArray.
     */
    private const val BYTES_PER_SAMPLE = 16 / 8

    private const val TAG = "NoiseLevelApi"

    /**
     * Fallback used only when the device's output sample rate property is missing or not an
     * integer.
     */
    private const val SAMPLE_RATE = 44100
    private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
    private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT

    // Time window for each RMS calculation
    private const val SAMPLE_TIME_MS = 125L
  }

  /**
   * Null until the first start; later it keeps the last launched coroutine even after it finishes.
   */
  private var job: Job? = null

  /**
   * Success is reported before recording begins, so it only confirms the request; initialization
   * problems arrive later through notifyFail.
   */
  override fun start(callback: (Result<Unit>) -> Unit) {
    callback(Result.success(Unit))
    Logger.i("NoiseLevelApi start noise level")
    startNoiseLevel()
  }

  /**
   * Cancellation takes effect at the loop's next delay or isActive check, after which the finally
   * block releases the recorder.
   */
  override fun stop(shouldStopSession: Boolean, callback: (Result<Unit>) -> Unit) {
    callback(Result.success(Unit))
    Logger.i("NoiseLevelApi stop noise level")
    job?.cancel()
  }

  @SuppressLint("MissingPermission")
  private fun startNoiseLevel() {
    job?.cancel()

    job = CoroutineScope(Dispatchers.Default).launch {
      val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
      val sampleRate =
        audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE).toIntOrNull()
          ?: SAMPLE_RATE

      // Ensure the buffer is big enough for the sample time window.
      val sampleTimeBufferSize =
        (sampleRate * SAMPLE_TIME_MS / 1000).toInt() * NUMBER_OF_CHANNELS * BYTES_PER_SAMPLE
      // One window holds sampleRate × 0.125 samples; at 48000 Hz that is 6000 samples × 1 channel
      // × 2 bytes = 12000 bytes, raised to the platform minimum if that is larger.
      val bufferSize = max(
        AudioRecord.getMinBufferSize(
          sampleRate,
          CHANNEL_CONFIG,
          AUDIO_FORMAT
        ), sampleTimeBufferSize
      )

      val audioRecord =
        AudioRecord(
          MediaRecorder.AudioSource.MIC,
          sampleRate,
          CHANNEL_CONFIG,
          AUDIO_FORMAT,
          bufferSize
        )

      // Halving the byte size gives the sample count, so each read covers about one 125 ms window.
      val buffer = ShortArray(bufferSize / BYTES_PER_SAMPLE)
      try {
        // Check that the audio recorder was initialized
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
          Logger.i("NoiseLevelApi Initialization of audio recording failed")
          withContext(Dispatchers.Main) {
            noiseLevelFlutterApi.notifyFail {}
          }
        } else {
          Logger.i("NoiseLevelApi Starting recording isActive:$isActive")
          audioRecord.startRecording()
          // This first read's samples are never measured; the first reported value comes from a
          // read inside the loop.
          audioRecord.read(buffer, 0, buffer.size)

          var elapsedMs = 0L
          while (isActive) {
            // Wait while the audio buffer fills
            delay(SAMPLE_TIME_MS)
            elapsedMs += SAMPLE_TIME_MS

            // Read audio data
            val sampleReadCount = audioRecord.read(buffer, 0, buffer.size)
            // Make sure the read is valid
            if (sampleReadCount > 0) {
              // Calculate the dB value
              val rms = calculateRms(buffer = buffer, length = sampleReadCount)
              val avgDb = rmsToDecibel(rms)
              Logger.i("NoiseLevelApi Starting read avgDb:$avgDb")
              // Notify the Flutter side about the dB change
              withContext(Dispatchers.Main) {
                noiseLevelFlutterApi.noiseLevelStatusChanged(avgDb.toDouble()) {}
              }
            }
          }
        }
      } catch (_: CancellationException) {
        // We'll end here if the coroutine is cancelled
      } catch (exception: Exception) {
        Logger.i("NoiseLevelApi Could not measure noise level: ${exception.message}")
        withContext(Dispatchers.Main) {
          noiseLevelFlutterApi.notifyFail {}
        }
      } finally {
        // Gracefully stop and release the recording
        try {
          Logger.i("NoiseLevelApi Finished recording")
          audioRecord.stop()
          audioRecord.release()
        } catch (exception: Exception) {
          // Log the exception silently
          Logger.i("NoiseLevelApi Could not stop audio recording: ${exception.message}")
        }
      }
    }
  }

  /**
   * Returns RMS scaled to 0..1 of full scale; with every sample at 16384, the RMS is 16384 and the
   * result is 16384 / 32767 ≈ 0.5.
   */
  private fun calculateRms(buffer: ShortArray, length: Int): Float {
    if (length == 0) return 0f
    var sum = 0f

    for (i in 0 until length) {
      sum += buffer[i] * buffer[i]
    }
    val rms = sqrt(sum / length)

    return rms / Short.MAX_VALUE
  }

  /**
   * Silence would make log10 return negative infinity, so it is pinned at -120; otherwise 0.5
   * gives about -6.02 dB and full scale gives 0 dB.
   */
  private fun rmsToDecibel(rmsValue: Float): Float {
    if (rmsValue == 0f) {
      return -120.0f
    }

    return 20 * log10(rmsValue)
  }
}
