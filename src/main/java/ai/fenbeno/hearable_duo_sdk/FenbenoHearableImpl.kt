/*
 * Drives one Bluetooth link through its life. connect opens the RFCOMM socket, runs the handshake
 * and gets a pairing key, either stored or authorized by the vendor's server. It hands the key to
 * a new processor, and bindSocket then starts the reader coroutine. The reader splits the stream
 * into frames, completes any waiting Awaiter, answers pings and messages, and passes audio to the
 * collector. Several coroutines share the socket through write's lock, and the connected and
 * recording flags are volatile because IO coroutines and the main thread both read them. Every
 * disconnect path clears the connected flag first, so a link loss is reported only once.
 */
package ai.fenbeno.hearable_duo_sdk

import ai.fenbeno.hearable_duo_sdk.auth.EnhancedVendorDeviceAuthRequest
import ai.fenbeno.hearable_duo_sdk.auth.KeyAttestationManager
import ai.fenbeno.hearable_duo_sdk.models.AuthorizationRequestInfo
import ai.fenbeno.hearable_duo_sdk.models.DeviceAuthenticationStatus
import ai.fenbeno.hearable_duo_sdk.models.InternalDeviceInfo
import ai.fenbeno.hearable_duo_sdk.storage.SecureAuthStorage
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.fenbeno.hearable.PacketParser
import com.fenbeno.skybuds.SkybudsProcessor
import com.taltato.security.sdk.SecurityLib
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/**
 * One RFCOMM link to one device: connect and handshake, authentication, the packet reader, pings, messages and
 * recording. Callbacks are called on the main thread.
 */
class FenbenoHearableImpl : FenbenoHearable {

    /** A request waiting for the device's answer: the first incoming packet that [match]es completes it. */
    class Awaiter(
        val id: String,
        val deadlineMs: Long,
        val deferred: CompletableDeferred<ByteArray>,
        val match: (Byte, ByteArray) -> Boolean
    )

    /**
     * SupervisorJob keeps one failed coroutine (a reader, a ping loop or a connect) from
     * cancelling the others. Work runs on the IO dispatcher because socket reads and writes block.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var context: Context? = null
    private var storage: SecureAuthStorage? = null
    private var socket: BluetoothSocket? = null
    private var device: BluetoothDevice? = null
    /**
     * Set by the handshake in connect; ensureKeysLoaded reads its earbrudsMac.
     */
    private var deviceInfo: InternalDeviceInfo? = null
    private var readJob: Job? = null
    private var pingJob: Job? = null
    private val connectionCallbacks = CopyOnWriteArrayList<FenbenoHearable.ConnectionCallback>()
    private val awaiters = CopyOnWriteArrayList<Awaiter>()
    /**
     * True from connect until authentication ends, whether it succeeds or fails. While it is set,
     * getAuthenticationStatus reports AUTHENTICATING for the device being connected.
     */
    private var authenticating = false
    private var debugPing = false
    /**
     * Counts recording sessions: each start takes the next number, and stopRecording sends the
     * current one.
     */
    private var sessionId = 0
    /**
     * Counts sent messages; sendMessage16 keeps only the low 16 bits as the id.
     */
    private var messageId = 0

    val recordingCallbacks: MutableList<FenbenoHearable.RecordingCallback> = CopyOnWriteArrayList()
    var processor: SkybudsProcessor? = null
        private set
    /**
     * The message of the latest failure from connect, a send, recording setup or a dropped link.
     * Nothing here ever resets it to null.
     */
    var lastError: String? = null
        private set

    @Volatile
    var isConnectedState = false
        private set
    @Volatile
    var isRecordingState = false
        private set
    /**
     * Reflects only the socket's own state; isConnected also requires the authenticated flag.
     */
    val isLinkAlive: Boolean
        get() = socket?.isConnected == true

    fun initialize(context: Context) {
        this.context = context.applicationContext
        // Until this runs, storage is null: no stored key is found, isPreAuthenticated is false
        // and the clear methods return false.
        storage = SecureAuthStorage(context)
    }

    fun registerConnectionCallback(callback: FenbenoHearable.ConnectionCallback) {
        // A callback that is already registered is not added twice, so repeated connect calls
        // don't double its events.
        if (callback !in connectionCallbacks) connectionCallbacks.add(callback)
    }

    /**
     * Runs on the caller's thread; startRecording switches to the main thread before calling it.
     */
    fun notifyRecording(action: (FenbenoHearable.RecordingCallback) -> Unit) = recordingCallbacks.forEach(action)

    /**
     * Suspends until every connection callback has run on the main thread, so the coroutine's next
     * step comes after the notification.
     */
    private suspend fun notifyConnection(action: (FenbenoHearable.ConnectionCallback) -> Unit) =
        withContext(Dispatchers.Main) { connectionCallbacks.forEach(action) }

    fun setSocket(sock: BluetoothSocket) {
        socket = sock
    }

    fun setRecording(recording: Boolean) {
        isRecordingState = recording
    }

    /**
     * Both the flag set after authentication and the socket's state must hold. A socket that
     * dropped before the reader noticed therefore already counts as disconnected.
     */
    fun isConnected() = isConnectedState && isLinkAlive

    /**
     * device keeps its value after a disconnect, hence the check of the flag.
     */
    fun getConnectedDevice(): BluetoothDevice? = if (isConnectedState) device else null

    fun isRecording() = isRecordingState

    fun isDebugPingEnabled() = debugPing

    /** While enabled, the device is pinged every [PING_INTERVAL_MS]; its answers reach onPingAck. */
    fun setDebugPingEnabled(enabled: Boolean) {
        debugPing = enabled
        // The old loop is cancelled first, so at most one ping loop runs.
        pingJob?.cancel()
        pingJob = if (!enabled) null else scope.launch {
            while (isActive && debugPing) {
                // The first ping goes out at once and pings are sent only while connected. A
                // failed write is ignored, and the loop tries again after the interval.
                socket?.takeIf { isConnectedState }?.let { runCatching { write(it, SkybudsProcessor.createPing()) } }
                delay(PING_INTERVAL_MS)
            }
        }
    }

    /** Connects in the background; the outcome reaches [callback] (onConnected once authenticated). */
    fun connect(device: BluetoothDevice, callback: FenbenoHearable.ConnectionCallback): Boolean {
        registerConnectionCallback(callback)
        this.device = device
        // Set before launching, so a status query right after this call already sees
        // AUTHENTICATING.
        authenticating = true
        scope.launch {
            try {
                val sock = ConnectRfcommSocket(device, this@FenbenoHearableImpl).connect()
                // The handshake supplies the device info that both authorize (salt, ids, MAC
                // addresses) and authenticate use.
                val info = ConnectionHandshake(sock, this@FenbenoHearableImpl)()
                deviceInfo = info
                notifyConnection(NotifyAuthenticationStarted(device, info)::notifyAuthenticationStarted)
                // A device seen before goes on with its stored pairing key; a new one needs the vendor's authorization.
                val key = storage?.getPairingKey(device.address) ?: authorize(device, info)
                // authorize throws when it gets no nonce, which lands in the catch below. A
                // refused key fails the connection but leaves any stored key in place.
                if (!authenticate(device, info, key)) {
                    authenticating = false
                    notifyConnection(AuthenticationFailedNotifier(device, IOException("Pairing key refused"), true))
                    closeSocket()
                    return@launch
                }
                authenticating = false
                // The flag is set before bindSocket, so a reader that ends at once reports the
                // loss through handlePhysicalDisconnect, which ignores it while the flag is false.
                isConnectedState = true
                bindSocket(sock)
                notifyConnection(NotifyAuthenticationCompleted(device, info)::notifyAuthenticationCompleted)
            } catch (e: Exception) {
                Log.e(TAG, "connect failed: ${e.message}")
                authenticating = false
                lastError = e.message
                closeSocket()
                notifyConnection(NotifyConnectionFailed(device, e.message ?: "Connection failed")::notifyConnectionFailed)
            }
        }
        // Always true; the outcome arrives through the callbacks.
        return true
    }

    /** Hands the device's pairing key (stored, or the nonce of the vendor's server) to a new processor and keeps it. */
    private fun authenticate(device: BluetoothDevice, info: InternalDeviceInfo, key: ByteArray): Boolean {
        // A null from the factory means failure, and nothing is stored.
        val processor = SkybudsProcessor.createForServerAuth() ?: return false
        // earbrudsMac goes in as the UTF-8 bytes of its string.
        if (!processor.setServerDerivedPairingKey(key, info.earbrudsMac.toByteArray())) {
            // The rejected key's processor is destroyed, and the current processor is left in
            // place.
            processor.destroy()
            return false
        }
        // Storing the accepted key lets the next connect to this address skip authorize.
        storage?.setDeviceAuthenticated(device.address, key)
        this.processor = processor
        return true
    }

    /**
     * Asks the vendor's server (its address: [SecurityLib] [AUTH_DIR] key2) to authorize this app for the device,
     * with the device's salt as the challenge, signed by an attested key where the phone has one. Returns the
     * server's nonce; when the server refuses or can't be asked, onAuthorizationRequired tells what the vendor
     * needs to authorize the app, and the connection fails.
     */
    private suspend fun authorize(device: BluetoothDevice, info: InternalDeviceInfo): ByteArray {
        // Throws when initialize hasn't run; connect turns this into a connection failure.
        val context = context ?: throw IOException("SDK not initialized")
        val keys = KeyAttestationManager(context)
        // Attestation is optional. If it fails, nothing is signed, the certificate chain is left
        // out and the certificate hash comes from getSigningCertSha256.
        val attestation = runCatching { keys.generateAttestationKey(info.salt) }.getOrNull()
        val signed = attestation?.let { runCatching { keys.signPayload(info.salt) }.getOrNull() }
        val request = EnhancedVendorDeviceAuthRequest(
            info.vendorId, info.deviceId, context.packageName, attestation?.signingCertSha256 ?: keys.getSigningCertSha256(),
            null, signed?.let { Base64.encodeToString(it, Base64.NO_WRAP) }, attestation?.certificateChain,
            Base64.encodeToString(info.salt, Base64.NO_WRAP), info.phoneMac, info.earbrudsMac, info
        )
        // An empty server string skips the request and goes straight to onAuthorizationRequired.
        val server = SecurityLib.getInstance(AUTH_DIR).fetchKey2(context)
        // Network, HTTP, JSON and Base64 errors are caught here and logged, leaving the nonce
        // null.
        val nonce = if (server.isEmpty()) null else runCatching { requestNonce(server, Gson().toJson(request)) }
            .onFailure { Log.w(TAG, "authorization server: ${it.message}") }.getOrNull()
        if (nonce != null) return nonce
        notifyConnection(AuthorizationRequiredNotifier(device, AuthorizationRequestInfo(
            request.packageName, request.signingCertSha256, request.vendorId, request.deviceId)))
        // The throw ends connect through its catch, so onConnectionFailed follows
        // onAuthorizationRequired.
        throw IOException("App not authorized for this device")
    }

    /** POSTs [json] to the server's device/authorize; its server_nonce (Base64) when it authorizes, else null. */
    private fun requestNonce(server: String, json: String): ByteArray? {
        // trimEnd stops a trailing slash in the server string from doubling before the path.
        val connection = URL(server.trimEnd('/') + "/device/authorize").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            // The body is the JSON in UTF-8, and use closes the output stream once it is written.
            connection.outputStream.use { it.write(json.toByteArray()) }
            Log.i(TAG, "authorization server answered ${connection.responseCode}")
            // Any status other than 200 means no nonce, and the body is not read.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
            val answer = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            // A body without server_nonce throws JSONException, and bad Base64 throws
            // IllegalArgumentException. The runCatching in authorize turns both into a null nonce.
            return Base64.decode(answer.getString("server_nonce"), Base64.NO_WRAP)
        } finally {
            // Releases the connection on every path, including the early return and exceptions.
            connection.disconnect()
        }
    }

    fun ensureKeysLoaded() {
        // Re-applies the stored pairing key to the current processor. Without a device, a stored
        // key or a processor it does nothing, and a missing earbrudsMac is passed as an empty
        // array.
        val address = device?.address ?: return
        val key = storage?.getPairingKey(address) ?: return
        processor?.setServerDerivedPairingKey(key, deviceInfo?.earbrudsMac?.toByteArray() ?: ByteArray(0))
    }

    fun isPreAuthenticated(device: BluetoothDevice): Boolean = storage?.isDeviceAuthenticated(device.address) == true

    fun getAuthenticationStatus(device: BluetoothDevice): DeviceAuthenticationStatus = when {
        // Tested first, so a stored device that is being connected right now reads AUTHENTICATING.
        authenticating && this.device?.address == device.address -> DeviceAuthenticationStatus.AUTHENTICATING
        isPreAuthenticated(device) -> DeviceAuthenticationStatus.AUTHENTICATED
        else -> DeviceAuthenticationStatus.NOT_AUTHENTICATED
    }

    /**
     * Removing the stored key makes the next connect to this device ask the server again.
     */
    fun clearDeviceAuth(device: BluetoothDevice): Boolean = storage?.clearDevice(device.address) ?: false

    fun clearAllAuth(): Boolean = storage?.clearAll() ?: false

    /** Sends a 16-byte message; returns its id, or -1 when not connected or the message is not 16 bytes. */
    fun sendMessage16(data16: ByteArray): Int {
        val sock = socket ?: return -1
        // A 15- or 17-byte array returns -1 without sending or using an id.
        if (!isConnectedState || data16.size != 16) return -1
        // The mask keeps ids in 0..65535: when messageId reaches 65536 the id is 0, and 65537
        // gives 1. The counter advances even if the write fails.
        val id = ++messageId and 0xFFFF
        return try {
            write(sock, SkybudsProcessor.createMessage(id, data16))
            id
        } catch (e: IOException) {
            lastError = e.message
            -1
        }
    }

    /**
     * Asks the device to record and waits for its acknowledgement, which the packet reader hands over; once
     * started, the reader feeds the audio to the recording callbacks.
     */
    fun startRecording(callback: FenbenoHearable.RecordingCallback): Boolean {
        val sock = socket ?: return false
        // A second start while recording returns false, because setRecording below has already set
        // the flag.
        if (!isConnectedState || isRecordingState) return false
        if (callback !in recordingCallbacks) recordingCallbacks.add(callback)
        // Audio may follow the acknowledgement at once, so the state is set before asking.
        setRecording(true)
        scope.launch {
            try {
                // Starts the reader if it isn't running, since only the reader completes the
                // awaiter.
                bindSocket(sock)
                val session = ++sessionId
                processor?.resetPatternTracking()
                val answer = CompletableDeferred<ByteArray>()
                // The awaiter is registered before the command is written, so an immediate answer
                // finds it. Its id is the device address, which closeSocket uses to fail it.
                awaiters.add(Awaiter(device?.address ?: "", System.currentTimeMillis() + ACK_TIMEOUT_MS, answer,
                    ByteMatchPredicate(SkybudsProcessor.TYPE_RECORDING_ACK)))
                write(sock, SkybudsProcessor.createStartRecordingCommand(session))
                // Waits at most ACK_TIMEOUT_MS; null means no acknowledgement arrived in time.
                val ack = withTimeoutOrNull(ACK_TIMEOUT_MS) { AwaitBytes(answer).await() }
                val parsed = ack?.let { SkybudsProcessor.parseStartRecordingAck(it) }
                val status = parsed?.get(0) as Byte?
                val reporter: (FenbenoHearable.RecordingCallback) -> Unit = when {
                    ack == null -> StartAckMissingReporter(this@FenbenoHearableImpl, sock)
                    parsed == null || status == null -> StartAckParseReporter(this@FenbenoHearableImpl, sock)
                    status == STATUS_BUSY -> RecordingBusyReporter(status)
                    status != 0.toByte() -> StartRecordingFailureReporter(status, this@FenbenoHearableImpl, sock)
                    parsed[1] as Int != session -> SessionMismatchReporter(this@FenbenoHearableImpl, sock)
                    else -> RecordingStartedReporter
                }
                // Every outcome except started clears the recording flag before the callbacks run.
                if (reporter !== RecordingStartedReporter) setRecording(false)
                withContext(Dispatchers.Main) { notifyRecording(reporter) }
            } catch (e: Exception) {
                setRecording(false)
                lastError = e.message
                withContext(Dispatchers.Main) { notifyRecording(RecordingSetupFailureReporter(e)) }
            }
        }
        // True only means the request was launched; the outcome reaches the recording callbacks.
        return true
    }

    fun stopRecording(): Boolean {
        val sock = socket ?: return false
        if (!isRecordingState) return false
        // The flag is cleared at once. The stop command is sent in the background, a failed write
        // is ignored, and StopCleanup runs either way.
        setRecording(false)
        scope.launch {
            runCatching { write(sock, SkybudsProcessor.createStopRecordingCommand(sessionId)) }
            StopCleanup(this@FenbenoHearableImpl).run()
        }
        return true
    }

    fun disconnect(): Boolean {
        val device = device ?: return false
        if (!isConnectedState) return false
        // Clearing the flag before closeSocket makes the reader's own disconnect handling return
        // early, so only the manual disconnect is reported.
        isConnectedState = false
        // Captured before setRecording clears it, to decide whether StopCleanup runs.
        val wasRecording = isRecordingState
        setRecording(false)
        closeSocket()
        scope.launch {
            if (wasRecording) StopCleanup(this@FenbenoHearableImpl).run()
            notifyConnection(NotifyManualDisconnect(device)::notifyManualDisconnect)
        }
        return true
    }

    /** The link dropped: reported once, with the reason; a recording in progress ends. */
    fun handlePhysicalDisconnect(reason: String) {
        val device = device ?: return
        // Only the first report while connected goes through; later calls, and calls after
        // disconnect, stop here.
        if (!isConnectedState) return
        isConnectedState = false
        lastError = reason
        val wasRecording = isRecordingState
        setRecording(false)
        closeSocket()
        scope.launch {
            if (wasRecording) StopCleanup(this@FenbenoHearableImpl).run()
            notifyConnection(NotifyDisconnected(device, reason)::notifyDisconnected)
        }
    }

    fun cleanup() {
        // disconnect does nothing when not connected, so cleanup also works on an idle instance.
        disconnect()
        processor?.destroy()
        processor = null
        connectionCallbacks.clear()
        // Nothing launches on a cancelled scope, so this instance can't connect again afterwards.
        scope.cancel()
    }

    /** Starts the packet reader on [sock] unless one already runs. */
    fun bindSocket(sock: BluetoothSocket) {
        // The socket field is replaced even when a reader already runs; that reader stays on its
        // earlier stream.
        setSocket(sock)
        if (readJob?.isActive == true) return
        readJob = scope.launch {
            val collector = AudioPacketCollector(
                this@FenbenoHearableImpl, this, Ref.IntRef(), Ref.IntRef(), Ref.IntRef(),
                MAX_CORRUPT, SAMPLE_RATE, FRAME_LENGTH
            )
            try {
                while (isActive) {
                    // null marks the end of the stream and ends the loop.
                    val packet = readPacket(sock.inputStream) ?: break
                    val framed = PacketParser.parseFramedPacket(packet)
                    // A packet that PacketParser can't parse as framed still goes to the audio
                    // collector.
                    if (framed == null) {
                        collector.emit(packet)
                        continue
                    }
                    // Expiry runs only when framed packets arrive. An awaiter past its deadline
                    // stays listed until the next framed packet or until closeSocket fails it.
                    expireAwaiters()
                    val type = framed[0] as Byte
                    // The first matching awaiter that is still open takes the whole packet, and
                    // the packet goes no further.
                    val waiting = awaiters.firstOrNull { it.match(type, framed[1] as ByteArray) && !it.deferred.isCompleted }
                    if (waiting != null) {
                        waiting.deferred.complete(packet)
                        awaiters.remove(waiting)
                        continue
                    }
                    dispatch(sock, type, packet, collector)
                }
                // A cancelled job (via closeSocket) doesn't report the stream's end as a
                // disconnect.
                if (isActive) handlePhysicalDisconnect("Connection closed by device")
            } catch (e: IOException) {
                // During recording, an IO error first reaches ConnectionLostHandler on the main
                // thread and then counts as a dropped link.
                if (isRecordingState) withContext(Dispatchers.Main) { ConnectionLostHandler(this@FenbenoHearableImpl, e).run() }
                handlePhysicalDisconnect(e.message ?: "Connection lost")
            } catch (e: RuntimeException) {
                withContext(Dispatchers.Main) { ProcessingErrorHandler(this@FenbenoHearableImpl, e).run() }
            }
        }
    }

    private fun expireAwaiters() {
        // PendingRequestFilter picks the awaiters to fail for the current time. Each one gets an
        // IOException naming its id and is removed.
        val expired = awaiters.filter(PendingRequestFilter(System.currentTimeMillis()))
        expired.forEach { it.deferred.completeExceptionally(IOException("No answer from ${it.id}")) }
        awaiters.removeAll(expired.toSet())
    }

    private suspend fun dispatch(sock: BluetoothSocket, type: Byte, packet: ByteArray, collector: AudioPacketCollector) {
        // Without a device, every framed packet that reaches dispatch is dropped.
        val device = device ?: return
        when (type) {
            SkybudsProcessor.TYPE_AUDIO -> collector.emit(packet)
            // A ping from the device is answered with a ping ack straight away.
            SkybudsProcessor.TYPE_PING -> write(sock, SkybudsProcessor.createPingAck())
            SkybudsProcessor.TYPE_PING_ACK -> notifyConnection(PingAckNotifier(device))
            SkybudsProcessor.TYPE_MESSAGE -> SkybudsProcessor.parseMessage(packet)?.let {
                // An incoming message is acknowledged with code 0 before the callbacks see it. An
                // unparsable message is dropped without an ack.
                write(sock, SkybudsProcessor.createMessageAck(it[0] as Int, 0))
                notifyConnection(MessageReceivedNotifier(device, it[0] as Int, it[1] as ByteArray))
            }
            SkybudsProcessor.TYPE_MESSAGE_ACK -> SkybudsProcessor.parseMessageAck(packet)?.let {
                notifyConnection(MessageAckNotifier(device, it[0] as Int, it[1] as Int))
            }
            else -> Log.w(TAG, "Unhandled packet type ${HexByteFormatter.toHex(type)}")
        }
    }

    /** One whole frame from [input]: header, payload and checksum; null at the end of the stream. */
    fun readPacket(input: InputStream): ByteArray? {
        val header = readFully(input, HEADER_SIZE) ?: return null
        // The 8-byte header holds the payload size little-endian in bytes 4 to 7. For example, 20
        // 00 00 00 gives 32, so 36 more bytes are read (payload plus the 4-byte CRC) and the
        // packet is 44 bytes.
        val size = ByteBuffer.wrap(header, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int
        // A negative size, or one above MAX_PAYLOAD, throws before anything is allocated, and the
        // reader treats that as a lost link.
        if (size < 0 || size > MAX_PAYLOAD) throw IOException("Invalid payload size $size")
        // If the stream ends mid-frame, the partial frame is dropped and null is returned.
        val rest = readFully(input, size + CRC_SIZE) ?: return null
        return header + rest
    }

    private fun readFully(input: InputStream, count: Int): ByteArray? {
        val out = ByteArray(count)
        var read = 0
        while (read < count) {
            // read may return fewer bytes than asked, so this loops until count is reached; -1
            // means the stream ended.
            val n = input.read(out, read, count - read)
            if (n < 0) return null
            read += n
        }
        return out
    }

    /**
     * Sends [request] up to [attempts] times; after each send, reads at most [reads] packets within [timeoutMs]
     * for the answer, whose type follows the request's. Null when none came.
     */
    suspend fun sendWithRetry(sock: BluetoothSocket, request: ByteArray, attempts: Int, reads: Int, timeoutMs: Long): ByteArray? {
        // Byte 3 of the request plus one is the answer's type: 0x10 expects 0x11, and 0x7F wraps
        // to 0x80 through toByte.
        val answerType = (request[3] + 1).toByte()
        val matches = ByteMatchPredicate(answerType)
        repeat(attempts) {
            write(sock, request)
            val deadline = System.currentTimeMillis() + timeoutMs
            var count = 0
            // Each attempt reads at most reads packets before its deadline. Packets that don't
            // match, or aren't framed, are consumed and still count.
            while (count < reads && System.currentTimeMillis() < deadline) {
                // Polling available() keeps the loop from blocking past the deadline while nothing
                // arrives. Once a packet has started, it is read in full.
                if (sock.inputStream.available() <= 0) {
                    delay(POLL_MS)
                    continue
                }
                // End of stream gives up without trying the remaining attempts.
                val packet = readPacket(sock.inputStream) ?: return null
                count++
                val framed = PacketParser.parseFramedPacket(packet) ?: continue
                if (matches(framed[0] as Byte, framed[1] as ByteArray)) return packet
            }
        }
        return null
    }

    fun toColonHex(bytes: ByteArray): String = bytes.joinToString(":") { HexByteFormatter.toHex(it) }

    private fun write(sock: BluetoothSocket, bytes: ByteArray) {
        // Locking on the socket keeps frames from the ping loop, message sends and the reader's
        // acks from interleaving. The flush pushes each frame out whole.
        synchronized(sock) {
            sock.outputStream.write(bytes)
            sock.outputStream.flush()
        }
    }

    private fun closeSocket() {
        device?.address?.let { address ->
            val pending = awaiters.filter(MatchDeviceAddress(address)::matches)
            pending.forEach { it.deferred.completeExceptionally(IOException("Disconnected")) }
            awaiters.removeAll(pending.toSet())
        }
        // Cancelling first means the reader's isActive check is false when the close ends its
        // read.
        readJob?.cancel()
        readJob = null
        // Errors while closing are ignored, and the field is cleared either way.
        runCatching { socket?.close() }
        socket = null
    }

    companion object {
        private const val TAG = "FenbenoHearable"
        /** The SecurityLib dir of the SDK's settings: key2 is the address of the vendor's authorization server. */
        const val AUTH_DIR = "fenbeno"
        const val SAMPLE_RATE = 16000
        const val FRAME_LENGTH = 320
        const val MAX_CORRUPT = 10
        /**
         * The start acknowledgement's busy status, which is reported apart from other failures.
         */
        const val STATUS_BUSY: Byte = 0x02
        private const val HEADER_SIZE = 8
        private const val CRC_SIZE = 4
        /**
         * The largest payload readPacket accepts, 65536 bytes.
         */
        private const val MAX_PAYLOAD = 64 * 1024
        /**
         * Used both as the awaiter's deadline and as the wait in startRecording.
         */
        private const val ACK_TIMEOUT_MS = 2000L
        private const val POLL_MS = 10L
        private const val PING_INTERVAL_MS = 5000L
    }
}
