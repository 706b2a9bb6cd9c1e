/*
 * Consumes a flow of raw byte packets and forwards decoded audio to the main thread while
 * recording. Each packet first passes connection and link checks, then is counted, parsed, decoded
 * through the impl's processor and emitted. The counters arrive as shared Ref.IntRef cells, so the
 * owner sees every update made here. Sequence gaps reported by the decoder are filled with silent
 * frames before the real frame is emitted.
 */
package ai.fenbeno.hearable_duo_sdk

import android.util.Log
import com.fenbeno.hearable.PacketParser
import com.fenbeno.skybuds.SkybudsProcessor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Audio packet collector that processes incoming audio packets.
 * Handles packet validation, audio processing, and hands the audio on on the main thread.
 */
class AudioPacketCollector(
    private val impl: FenbenoHearableImpl,
    private val scope: CoroutineScope,
    private val corruptCount: Ref.IntRef,
    private val packetCount: Ref.IntRef,
    private val sequence: Ref.IntRef,
    private val maxCorrupt: Int,
    private val sampleRate: Int,
    private val frameLength: Int
) : FlowCollector<ByteArray> {

    /**
     * Hands every collected element to processPacket, so packets from the flow and direct calls go
     * through the same checks.
     */
    override suspend fun emit(value: ByteArray) {
        processPacket(value)
    }

    suspend fun processPacket(rawPacket: ByteArray) {
        // Safety check: Stop processing packets if connection is lost
        if (!impl.isConnectedState || !scope.isActive) {
            Log.d("FenbenoHearable", "Audio processing stopping - connection/coroutine state changed")
            return
        }

        // Physical disconnection detection while recording
        if (impl.isRecordingState && !impl.isLinkAlive) {
            Log.e("FenbenoHearable", "Physical disconnection detected during audio processing")
            // The loss is reported on Main before handlePhysicalDisconnect runs, so callbacks hear
            // of it before the disconnect handling starts.
            withContext(Dispatchers.Main) { ReportRecordingLost(impl).report() }
            impl.handlePhysicalDisconnect("Device disconnected during recording")
            return
        }

        // The corrupt counter is reset by each packet that parses, so maxCorrupt is only reached by
        // that many unparseable packets in a row; with maxCorrupt of 1 the first bad packet while
        // recording stops it.
        packetCount.element++

        val framedPacket = PacketParser.parseFramedPacket(rawPacket)

        // Parse failures are counted toward maxCorrupt only while recording; otherwise the packet
        // is just logged and dropped.
        if (framedPacket == null) {
            Log.w("FenbenoHearable", "Failed to parse packet #${packetCount.element}, treating as potential corrupted data")

            // Count unparseable packets if we're recording
            if (impl.isRecordingState) {
                corruptCount.element++

                if (corruptCount.element >= maxCorrupt) {
                    Log.e("FenbenoHearable", "Too many unparseable packets (${corruptCount.element}), stopping recording")

                    // Stop recording for data stream corruption; a later recording counts afresh
                    corruptCount.element = 0
                    // Recording is switched off before the report is posted to Main, so listeners
                    // see the stopped state.
                    impl.setRecording(false)
                    withContext(Dispatchers.Main) { ReportTooManyCorrupted(impl).report() }
                    return
                }
            }
        } else {
            corruptCount.element = 0
            // The parsed frame holds the type byte at index 0 and the payload at index 1; the
            // casts fail with an exception if that layout differs.
            val packetType = framedPacket[0] as Byte
            val payload = framedPacket[1] as ByteArray

            // Only the audio type is decoded; other types are logged and dropped.
            if (packetType == SkybudsProcessor.TYPE_AUDIO) {
                if (packetCount.element % 100 == 0) {
                    Log.d("FenbenoHearable", "[${System.currentTimeMillis()}] Received audio packet #${packetCount.element}, size: ${rawPacket.size}, recording=${impl.isRecordingState}")
                }

                // The whole raw packet goes to the processor, not the parsed payload; a null
                // processor yields null and takes the failure branch.
                val decodedPair = impl.processor?.processEncryptedPacket(rawPacket)

                if (decodedPair != null) {
                    // The sequence cell is overwritten with the decoded messageType, and gap
                    // filling numbers its frames relative to this value.
                    sequence.element = decodedPair.messageType

                    val rawAudio = decodedPair.primaryData
                    val bassEnhanced = decodedPair.backupData
                    val lossCount = decodedPair.patternSignature

                    // With lossCount 3 and sequence 50, silent frames are emitted for 47, 48 and
                    // 49 in that order. Each is a zero-filled array sized like the current frame's
                    // raw and bass data.
                    if (lossCount > 0 && impl.isRecordingState) {
                        val dummyData = ShortArray(rawAudio.size)
                        val dummyBass = ShortArray(bassEnhanced.size)

                        for (i in lossCount downTo 1) {
                            withContext(Dispatchers.Main) {
                                EmitAudioData(
                                    impl,
                                    dummyData,
                                    sequence.element - i,
                                    sampleRate,
                                    frameLength,
                                    dummyBass
                                ).emit()
                            }
                        }
                    }

                    if (sequence.element % 100 == 0) {
                        Log.d("FenbenoHearable", "Processed packet seq=${sequence.element}, raw samples=${rawAudio.size}, clean samples=${bassEnhanced.size}")
                    }

                    if (rawAudio.isNotEmpty()) {
                        Log.d("FenbenoHearable", "Raw audio first 10 samples: ${rawAudio.take(10).joinToString(", ")}")
                    }
                    if (bassEnhanced.isNotEmpty()) {
                        Log.d("FenbenoHearable", "Clean audio first 10 samples: ${bassEnhanced.take(10).joinToString(", ")}")
                    }

                    // Decoded audio is forwarded only while recording. The sequence cell itself is
                    // passed rather than its current value.
                    if (impl.isRecordingState) {
                        withContext(Dispatchers.Main) {
                            EmitCleanAudio(
                                impl,
                                rawAudio,
                                sequence,
                                sampleRate,
                                frameLength,
                                bassEnhanced
                            ).emit()
                        }
                    }
                } else {
                    // Decode failures are logged only when the packet count is a multiple of 100,
                    // so most go unlogged.
                    if (packetCount.element % 100 == 0) {
                        Log.w("FenbenoHearable", "Failed to process encrypted packet #${packetCount.element}")
                    }
                }

            } else {
                // Not a mic packet: log it and skip it
                val typeHex = String.format("%02X", packetType)
                // %02X renders the type byte as two uppercase hex digits.
                Log.w("FenbenoHearable", "Received non-mic packet type in audio stream: $packetType (0x$typeHex)")
            }
        }
    }
}
