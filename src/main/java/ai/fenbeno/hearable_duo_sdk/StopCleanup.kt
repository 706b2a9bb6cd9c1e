package ai.fenbeno.hearable_duo_sdk

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cleanup run when recording ends.
 * Calls onRecordingStopped on any registered recording callbacks, then clears them.
 */
class StopCleanup(private val impl: FenbenoHearableImpl) {
    suspend fun run() {
        // The stopped notice goes out on the main thread only when callbacks exist.
        if (impl.recordingCallbacks.isNotEmpty()) {
            Log.d("FenbenoHearable", "Calling onRecordingStopped from finally block.")
            withContext(Dispatchers.Main) {
                impl.notifyRecording { it.onRecordingStopped("Recording completed or terminated") }
            }
        }
        // The callbacks are cleared either way, so a later recording starts with no callbacks left
        // from before.
        impl.recordingCallbacks.clear()
    }
}
