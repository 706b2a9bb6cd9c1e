/*
 * Lets Flutter join a Wi-Fi network, open a TCP connection over it and exchange framed packets.
 * connectWifi binds the process to the joined network, through a network request on Android Q and
 * later or a WifiConfiguration before that. connectTcp then builds its socket from boundNetwork
 * when one is set, so Wi-Fi comes first. A read loop feeds socket bytes to PacketFramer, whose
 * packets go to Flutter and to waiting tcpSendSync calls. tcpSend, tcpSendSync and sendFile all
 * write through one mutex, and Wi-Fi and TCP state are volatile fields whose changes are posted to
 * Flutter on the main thread.
 */
package com.taltato.nt_wifi_transfer

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.taltato.nt_wifi_transfer.generate.FileSendOptions
import com.taltato.nt_wifi_transfer.generate.NtWifiTransferFlutterApi
import com.taltato.nt_wifi_transfer.generate.NtWifiTransferHostApi
import com.taltato.nt_wifi_transfer.generate.TcpEndpoint
import com.taltato.nt_wifi_transfer.generate.TcpState
import com.taltato.nt_wifi_transfer.generate.TcpSyncOptions
import com.taltato.nt_wifi_transfer.generate.Uint8ListPacket
import com.taltato.nt_wifi_transfer.generate.WifiState
import com.taltato.nt_wifi_transfer.generate.WifiStateReason

import io.flutter.embedding.engine.plugins.FlutterPlugin

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.min


private const val TAG = "NtWifiTransferPlugin"

/**
 * Keeps the low 8 bits of each value, so 255 becomes byte -1 and 256 becomes 0.
 */
private fun pigeonLongListToByteArray(values: List<Long>): ByteArray =
    ByteArray(values.size) { index -> (values[index].toInt() and 0xFF).toByte() }

/**
 * Formats up to limit bytes as uppercase two-digit hex separated by spaces, and appends " ..."
 * when bytes were cut off. For example, 0x55, 0xFF gives "55 FF".
 */
private fun ByteArray.toHexPreview(limit: Int = 32): String {
    if (isEmpty()) return ""
    val count = min(size, limit)
    val builder = StringBuilder()
    for (index in 0 until count) {
        builder.append(String.format("%02X", this[index]))
        if (index < count - 1) builder.append(' ')
    }
    if (size > limit) builder.append(" ...")
    return builder.toString()
}

private fun byteListRangeToByteArray(source: List<Byte>, start: Int, length: Int): ByteArray =
    ByteArray(length) { index -> source[start + index] }

class NtWifiTransferPlugin : FlutterPlugin, NtWifiTransferHostApi {

  private enum class NetworkRequestOutcome {
    AVAILABLE,
    UNAVAILABLE
  }

  private var context: Context? = null
  private var connectivityManager: ConnectivityManager? = null
  private var wifiManager: WifiManager? = null
  private var flutterApi: NtWifiTransferFlutterApi? = null

  /**
   * SupervisorJob keeps one failed launch from cancelling the others; the scope is cancelled only
   * on detach.
   */
  private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  private var networkCallback: ConnectivityManager.NetworkCallback? = null
  /**
   * Set by the request callback's onAvailable or by applySystemWifiIfMatchesTargetOnce, and read
   * by connectTcp to choose the socket factory.
   */
  private var boundNetwork: Network? = null
  /**
   * SSID of the last connectWifi call, cleared by disconnectWifiInternal. While it is set,
   * getWifiState re-checks the system's current network against it.
   */
  @Volatile
  private var lastTargetSsid: String? = null

  @Volatile
  private var wifiState: WifiState = WifiState.DISCONNECTED

  @Volatile
  private var tcpState: TcpState = TcpState.DISCONNECTED
  private var socket: Socket? = null
  private var input: InputStream? = null
  private var output: OutputStream? = null
  private var readJob: Job? = null
  private var fileJob: Job? = null

  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Starts at -1 so the first nextFsn call returns 0.
   */
  private val fsn = AtomicInteger(-1)
  private val reqCounter = AtomicLong(0)
  /**
   * Each packet the framer emits is posted to Flutter and then offered to the pending tcpSendSync
   * matchers.
   */
  private val parser = PacketFramer { packet ->
    publishPacket(packet)
    resolvePending(packet)
  }
  /**
   * Pending tcpSendSync requests keyed by nextReqId ids. Entries are removed on a match, after the
   * wait ends, or all at once on TCP teardown.
   */
  private val pendingSyncMap = ConcurrentHashMap<String, SyncRequest>()
  /**
   * Serializes socket writes so the bytes of a file chunk and a command packet never interleave.
   */
  private val writeMutex = Mutex()

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    context = binding.applicationContext
    connectivityManager =
      binding.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    wifiManager =
      binding.applicationContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    flutterApi = NtWifiTransferFlutterApi(binding.binaryMessenger)
    NtWifiTransferHostApi.setUp(binding.binaryMessenger, this)
  }

  /**
   * Closes TCP first, then releases the Wi-Fi binding, then cancels the scope, which stops any
   * transfer or sync wait still running.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    disconnectTcpInternal()
    disconnectWifiInternal()
    ioScope.cancel()
    NtWifiTransferHostApi.setUp(binding.binaryMessenger, null)
    flutterApi = null
    context = null
  }

  /**
   * Runs on the IO scope after reporting CONNECTING. The callback receives true or false, never a
   * Result.failure, and the cause of a failure goes out through onWifiStateChanged.
   */
  override fun connectWifi(
    ssid: String,
    password: String,
    timeoutMs: Long,
    callback: (Result<Boolean>) -> Unit
  ) {
    ioScope.launch {
      lastTargetSsid = ssid
      updateWifiState(WifiState.CONNECTING, WifiStateReason.NONE, null)
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          connectWifiQAndAbove(ssid, password, timeoutMs)
        } else {
          connectWifiLegacy(ssid, password)
          // One check per 250 ms of timeout, with at least one: 3000 ms gives 12 checks and 100 ms
          // gives 1.
          val attempts = (timeoutMs / 250L).coerceIn(1L, Int.MAX_VALUE.toLong()).toInt()
          if (!applySystemWifiIfMatchesTargetWithRetries(ssid, attempts)) {
            error("legacy connect timeout")
          }
        }
        updateWifiState(WifiState.CONNECTED, WifiStateReason.NONE, null)
        callback(Result.success(true))
      } catch (e: Exception) {
        // 系统已连上目标热点时，按连接成功返回。
        if (applySystemWifiIfMatchesTargetWithRetries(ssid)) {
          // A match has already bound the live network and left wifiState at CONNECTED.
          callback(Result.success(true))
          return@launch
        }
        // The reason is taken from the message text. "requestNetwork timeout" and "legacy connect
        // timeout" map to TIMEOUT; "requestNetwork unavailable" and the WifiManager errors map to
        // CONNECTION_FAILED.
        val reason = if (e.message?.contains("timeout", ignoreCase = true) == true) {
          WifiStateReason.TIMEOUT
        } else {
          WifiStateReason.CONNECTION_FAILED
        }
        updateWifiState(WifiState.FAILED, reason, e.message)
        callback(Result.success(false))
      }
    }
  }

  override fun disconnectWifi(callback: (Result<Unit>) -> Unit) {
    disconnectWifiInternal()
    callback(Result.success(Unit))
  }

  override fun getWifiState(callback: (Result<WifiState>) -> Unit) {
    // Refreshing first can switch wifiState to CONNECTED when the system has already joined the
    // target by itself.
    lastTargetSsid?.let { applySystemWifiIfMatchesTarget(it) }
    callback(Result.success(wifiState))
  }

  /**
   * Connects on the IO scope. Like connectWifi, it reports failure as false after setting FAILED
   * and tearing down any partial connection.
   */
  override fun connectTcp(
    endpoint: TcpEndpoint,
    timeoutMs: Long,
    callback: (Result<Boolean>) -> Unit
  ) {
    ioScope.launch {
      try {
        updateTcpState(TcpState.CONNECTING, null)
        val ip = requireNotNull(endpoint.ip) { "ip is null" }
        val port = requireNotNull(endpoint.port) { "port is null" }.toInt()
        val s = Socket()
        boundNetwork?.let { network ->
          // Create the socket from the bound network so traffic goes over the connected Wi-Fi.
          s.close()
          // The socket field is replaced by one from the bound network's factory, so the
          // connection is routed over that Wi-Fi network.
          socket = network.socketFactory.createSocket()
        }
        // Uses the socket field when it is set and falls back to the plain socket otherwise.
        val active = socket ?: s
        active.connect(InetSocketAddress(ip, port), timeoutMs.toInt())
        // Disables Nagle's algorithm so small packets go out without waiting to be coalesced.
        active.tcpNoDelay = true
        socket = active
        input = active.getInputStream()
        output = active.getOutputStream()
        // Reading begins before CONNECTED is reported and before the callback returns true.
        startReadLoop()
        updateTcpState(TcpState.CONNECTED, null)
        callback(Result.success(true))
      } catch (e: Exception) {
        // Flutter sees FAILED, then DISCONNECTING and DISCONNECTED from the teardown.
        updateTcpState(TcpState.FAILED, e.message)
        disconnectTcpInternal()
        callback(Result.success(false))
      }
    }
  }

  override fun disconnectTcp(callback: (Result<Unit>) -> Unit) {
    disconnectTcpInternal()
    callback(Result.success(Unit))
  }

  override fun getTcpState(callback: (Result<TcpState>) -> Unit) {
    callback(Result.success(tcpState))
  }

  /**
   * Sends raw bytes without framing. A missing connection becomes a Result.failure through
   * runCatching.
   */
  override fun tcpSend(packet: Uint8ListPacket, callback: (Result<Unit>) -> Unit) {
    ioScope.launch {
      runCatching {
        val bytes = pigeonLongListToByteArray(packet.value ?: emptyList())
        writeBytes(bytes)
      }.also(callback)
    }
  }

  override fun tcpSendSync(
    packet: Uint8ListPacket,
    options: TcpSyncOptions,
    callback: (Result<Uint8ListPacket?>) -> Unit
  ) {
    ioScope.launch {
      runCatching {
        val bytes = pigeonLongListToByteArray(packet.value ?: emptyList())
        // A packet shorter than the 8-byte header yields no matcher, so nothing is sent and the
        // callback gets success(null).
        val matcher = SyncMatcher.from(options, bytes) ?: return@runCatching null
        val reqId = nextReqId()
        val waiter = CompletableDeferred<ByteArray>()
        // Registered before writing so that a reply arriving before await starts is still caught
        // by resolvePending.
        pendingSyncMap[reqId] = SyncRequest(waiter, matcher)

        writeBytes(bytes)

        // The default wait is 5000 ms; a timeout yields null, not an error.
        val timeout = options.timeoutMs ?: 5000L
        val result = withTimeoutOrNull(timeout) {
          waiter.await()
        }
        // Cleans up after a timeout. On a match, resolvePending has already removed the entry.
        pendingSyncMap.remove(reqId)
        result
      }.mapCatching { bytes ->
        bytes?.let { Uint8ListPacket(it.map { b -> b.toInt().and(0xFF).toLong() }) }
      }.also(callback)
    }
  }

  override fun sendFile(
    localPath: String,
    options: FileSendOptions,
    callback: (Result<Boolean>) -> Unit
  ) {
    // Starting a new transfer cancels the previous one.
    fileJob?.cancel()
    fileJob = ioScope.launch {
      try {
        val f = File(localPath)
        // A missing path or a directory gives success(false) rather than an error.
        if (!f.exists() || !f.isFile) {
          callback(Result.success(false))
          return@launch
        }
        val total = f.length()
        // Defaults are 512-byte chunks (at least 1), command 0 masked to 16 bits, and CRC and the
        // multi-frame flag both on.
        val chunkSize = (options.chunkSize ?: 512L).toInt().coerceAtLeast(1)
        val command = (options.command ?: 0L).toInt() and 0xFFFF
        val crc = options.crc ?: true
        val multiFrames = options.multiFrames ?: true

        val chunk = ByteArray(chunkSize)
        FileInputStream(f).use { fis ->
          var sent = 0L
          while (true) {
            // Cancellation is checked between chunks. The resulting CancellationException is
            // caught below and reported as Result.failure.
            ensureActive()
            val n = fis.read(chunk)
            if (n <= 0) break
            // Copies out of the reused buffer and trims the last short read. A 1300-byte file with
            // 512-byte chunks sends 512, 512 and 276 bytes.
            val data = if (n == chunk.size) chunk.copyOf() else chunk.copyOfRange(0, n)
            val packetBytes =
              PacketCodec.assemblePacket(command, data, nextFsn(), crc, multiFrames)
            writeBytes(packetBytes)
            sent += n
            // Progress is cumulative: 512/1300, 1024/1300, then 1300/1300 for the example above.
            flutterApi?.onFileSendProgress(sent, total) {}
          }
        }
        callback(Result.success(true))
      } catch (e: Exception) {
        callback(Result.failure(e))
      }
    }
  }

  override fun cancelSendFile(callback: (Result<Unit>) -> Unit) {
    // Only cancels; the running transfer's own callback then reports the failure.
    fileJob?.cancel()
    callback(Result.success(Unit))
  }

  /**
   * Requests the network described by a WPA2 specifier and waits for onAvailable. If that never
   * comes, the system's current Wi-Fi is accepted when it is the target.
   */
  private suspend fun connectWifiQAndAbove(ssid: String, password: String, timeoutMs: Long) {
    val cm = connectivityManager ?: error("connectivityManager null")
    // Drops any earlier request so only one callback is registered at a time.
    unregisterNetworkCallback()

    val specifier = WifiNetworkSpecifier.Builder()
      .setSsid(ssid)
      .setWpa2Passphrase(password)
      .build()

    val request = NetworkRequest.Builder()
      .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
      .setNetworkSpecifier(specifier)
      .build()

    // Completed once, by whichever of onAvailable or onUnavailable fires first.
    val waiter = CompletableDeferred<NetworkRequestOutcome>()
    val callback = object : ConnectivityManager.NetworkCallback() {
      override fun onAvailable(network: Network) {
        boundNetwork = network
        // Routes the process's default traffic over this network.
        cm.bindProcessToNetwork(network)
        if (!waiter.isCompleted) {
          waiter.complete(NetworkRequestOutcome.AVAILABLE)
        }
      }

      override fun onUnavailable() {
        if (!waiter.isCompleted) {
          waiter.complete(NetworkRequestOutcome.UNAVAILABLE)
        }
      }

      override fun onLost(network: Network) {
        // Only the loss of the bound network clears the binding and reports NETWORK_LOST.
        if (boundNetwork == network) {
          boundNetwork = null
          cm.bindProcessToNetwork(null)
          updateWifiState(WifiState.DISCONNECTED, WifiStateReason.NETWORK_LOST, "network lost")
        }
      }
    }
    networkCallback = callback
    cm.requestNetwork(request, callback)

    val firstOutcome = withTimeoutOrNull(timeoutMs) {
      waiter.await()
    }
    // A first timeout is followed by a second wait of SYSTEM_DIALOG_GRACE_MS, so timeoutMs 15000
    // can wait up to 135 s in total. An UNAVAILABLE outcome ends the wait at once.
    val finalOutcome = firstOutcome ?: withTimeoutOrNull(SYSTEM_DIALOG_GRACE_MS) {
      waiter.await()
    }

    if (finalOutcome == NetworkRequestOutcome.AVAILABLE) {
      return
    }

    // requestNetwork 未成功时短重试系统当前 Wi‑Fi 状态。
    if (applySystemWifiIfMatchesTargetWithRetries(ssid)) {
      return
    }

    // A null outcome throws a message containing "timeout", which connectWifi maps to TIMEOUT.
    unregisterNetworkCallback()
    throw IllegalStateException(
      if (finalOutcome == null) "requestNetwork timeout" else "requestNetwork unavailable"
    )
  }

  private fun applySystemWifiIfMatchesTarget(ssid: String): Boolean {
    return applySystemWifiIfMatchesTargetOnce(ssid)
  }

  /**
   * Checks up to attempts times, with delayMs between checks but not after the last. The defaults
   * give 12 checks over about 2.75 s.
   */
  private suspend fun applySystemWifiIfMatchesTargetWithRetries(
    ssid: String,
    attempts: Int = 12,
    delayMs: Long = 250L
  ): Boolean {
    repeat(attempts) { index ->
      if (applySystemWifiIfMatchesTargetOnce(ssid)) {
        return true
      }
      if (index < attempts - 1 && delayMs > 0L) {
        delay(delayMs)
      }
    }
    return false
  }

  /**
   * 若系统当前 SSID 已是目标，且已存在有效 Wi‑Fi 网络，则补齐 [boundNetwork] 与进程网络绑定，
   * 并刷新 [wifiState]。
   */
  private fun applySystemWifiIfMatchesTargetOnce(ssid: String): Boolean {
    val target = normalizeSsid(ssid)
    // No readable current SSID means no match.
    val current = readCurrentSsid() ?: return false
    if (normalizeSsid(current) != target) return false

    val cm = connectivityManager ?: return false
    val activeNetwork = cm.activeNetwork ?: return false
    val caps = cm.getNetworkCapabilities(activeNetwork) ?: return false
    // The active network must itself be Wi-Fi, so a device still routing over another transport
    // does not count.
    if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
      return false
    }

    // Skips rebinding and a repeated state post when the live network is already the bound one.
    val alreadyAligned = wifiState == WifiState.CONNECTED && boundNetwork == activeNetwork
    if (alreadyAligned) {
      return true
    }

    // Drop any earlier request callback, then bind the live Wi‑Fi network.
    unregisterNetworkCallback()
    cm.bindProcessToNetwork(activeNetwork)
    boundNetwork = activeNetwork
    updateWifiState(WifiState.CONNECTED, WifiStateReason.NONE, null)
    return true
  }

  private fun normalizeSsid(raw: String): String {
    // Strips whitespace and one surrounding pair of quotes, so a padded, quoted "Cam" becomes Cam.
    // A quote on one side only is kept.
    return raw.trim().removeSurrounding("\"").trim()
  }

  private fun readCurrentSsid(): String? {
    // WifiManager is tried first; the capabilities route runs only when WifiManager gives nothing.
    return readCurrentSsidFromWifiManager() ?: readCurrentSsidFromActiveNetworkCapabilities()
  }

  @SuppressLint("MissingPermission")
  private fun readCurrentSsidFromWifiManager(): String? {
    val mgr = wifiManager ?: return null
    @Suppress("DEPRECATION")
    val wifiInfo = mgr.connectionInfo ?: return null
    val raw = wifiInfo.ssid ?: return null
    val normalized = normalizeSsid(raw)
    // An empty value or the <unknown ssid> placeholder counts as no SSID.
    if (normalized.isEmpty() || normalized.equals("<unknown ssid>", ignoreCase = true)) {
      return null
    }
    return normalized
  }

  private fun readCurrentSsidFromActiveNetworkCapabilities(): String? {
    // This source is tried only on Android S and later.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      return null
    }
    val cm = connectivityManager ?: return null
    val net = cm.activeNetwork ?: return null
    val caps = cm.getNetworkCapabilities(net) ?: return null
    val wifiInfo = caps.transportInfo as? WifiInfo ?: return null
    val raw = wifiInfo.ssid ?: return null
    val normalized = normalizeSsid(raw)
    if (normalized.isEmpty() || normalized.equals("<unknown ssid>", ignoreCase = true)) {
      return null
    }
    return normalized
  }

  @Suppress("DEPRECATION")
  private fun connectWifiLegacy(ssid: String, password: String) {
    val mgr = wifiManager ?: error("wifiManager null")
    if (!mgr.isWifiEnabled) {
      mgr.isWifiEnabled = true
    }
    val config = WifiConfiguration().apply {
      // WifiConfiguration takes a text SSID and passphrase as quoted strings.
      SSID = "\"$ssid\""
      preSharedKey = "\"$password\""
      status = WifiConfiguration.Status.ENABLED
    }
    val netId = mgr.addNetwork(config)
    if (netId < 0) error("addNetwork failed")
    if (!mgr.disconnect()) error("disconnect failed")
    if (!mgr.enableNetwork(netId, true)) error("enableNetwork failed")
    if (!mgr.reconnect()) error("reconnect failed")
  }

  private fun disconnectWifiInternal() {
    // Clearing the target stops getWifiState from re-deriving CONNECTED.
    lastTargetSsid = null
    unregisterNetworkCallback()
    connectivityManager?.bindProcessToNetwork(null)
    boundNetwork = null
    updateWifiState(WifiState.DISCONNECTED, WifiStateReason.USER_DISCONNECTED, null)
  }

  private fun unregisterNetworkCallback() {
    val cm = connectivityManager ?: return
    val callback = networkCallback ?: return
    // Unregistering a callback the system no longer holds throws, so the call is wrapped in
    // runCatching.
    runCatching { cm.unregisterNetworkCallback(callback) }
    networkCallback = null
  }

  /**
   * Reads up to 4096 bytes at a time until end of stream or an error, copying each read because
   * buf is reused. The finally block tears down TCP however the loop ends.
   */
  private fun startReadLoop() {
    readJob?.cancel()
    readJob = ioScope.launch {
      try {
        val ins = input ?: return@launch
        val buf = ByteArray(4096)
        while (true) {
          val n = ins.read(buf)
          if (n <= 0) break
          val chunk = buf.copyOfRange(0, n)
          Log.i(
            TAG,
            "[Recording][WiFiTCP] native socket read len=$n hex=${chunk.toHexPreview()}"
          )
          parser.append(chunk)
        }
      } catch (_: Exception) {
      } finally {
        disconnectTcpInternal()
      }
    }
  }

  /**
   * Posts DISCONNECTING, stops the reader, closes the socket and cancels every pending sync
   * waiter. It then clears the framer so a partial frame is not joined to data from a later
   * connection, and posts DISCONNECTED.
   */
  private fun disconnectTcpInternal() {
    updateTcpState(TcpState.DISCONNECTING, null)
    readJob?.cancel()
    readJob = null
    input = null
    output = null
    runCatching { socket?.close() }
    socket = null
    pendingSyncMap.values.forEach { it.waiter.cancel() }
    pendingSyncMap.clear()
    parser.clear()
    updateTcpState(TcpState.DISCONNECTED, null)
  }

  /**
   * Holds writeMutex for the whole write and flush; with no connected stream it throws "tcp not
   * connected".
   */
  private suspend fun writeBytes(bytes: ByteArray) {
    writeMutex.withLock {
      withContext(Dispatchers.IO) {
        val os = output ?: error("tcp not connected")
        os.write(bytes)
        os.flush()
      }
    }
  }

  /**
   * Logs and forwards on the main thread. The fields read follow the PacketCodec header: command
   * in bytes 3-4 and sequence number in byte 7.
   */
  private fun publishPacket(packet: ByteArray) {
    mainHandler.post {
      if (packet.size >= 8) {
        val cmd = littleU16(packet, 3)
        val fsnValue = packet[7].toInt().and(0xFF)
        Log.i(
          TAG,
          "[Recording][WiFiTCP] native parsed packet cmd=0x${cmd.toString(16)} fsn=$fsnValue len=${packet.size} hex=${packet.toHexPreview(64)}"
        )
      } else {
        Log.i(
          TAG,
          "[Recording][WiFiTCP] native parsed short packet len=${packet.size} hex=${packet.toHexPreview(64)}"
        )
      }
      flutterApi?.onTcpPacketReceived(Uint8ListPacket(packet.map { it.toInt().and(0xFF).toLong() })) {}
    }
  }

  private fun resolvePending(packet: ByteArray) {
    // Iterates over a copy so entries can be removed inside the loop; every matching request gets
    // the same packet.
    pendingSyncMap.entries.toList().forEach { (id, request) ->
      if (request.matcher.match(packet)) {
        // Completes the waiter only if this call removed the entry.
        pendingSyncMap.remove(id)?.waiter?.complete(packet)
      }
    }
  }

  /**
   * The field changes at once, while the Flutter notice is posted to the main thread and arrives
   * later.
   */
  private fun updateWifiState(state: WifiState, reason: WifiStateReason, detail: String?) {
    wifiState = state
    mainHandler.post {
      flutterApi?.onWifiStateChanged(state, reason, detail) {}
    }
  }

  private fun updateTcpState(state: TcpState, reason: String?) {
    tcpState = state
    mainHandler.post {
      flutterApi?.onTcpStateChanged(state, reason) {}
    }
  }

  /**
   * Returns 0..254 and then wraps: after 254 the counter reaches 255, is reset, and 0 is returned.
   */
  private fun nextFsn(): Int {
    val next = fsn.incrementAndGet()
    if (next >= 255) {
      fsn.set(0)
    }
    return fsn.get()
  }

  private fun littleU16(bytes: ByteArray, start: Int): Int {
    // Bytes 0x34, 0x12 read as 0x1234.
    return (bytes[start].toInt().and(0xFF)) or
      (bytes[start + 1].toInt().and(0xFF) shl 8)
  }

  /**
   * Yields req_1, req_2 and so on.
   */
  private fun nextReqId(): String = "req_${reqCounter.incrementAndGet()}"

  private companion object {
    private const val TAG = "NtWifiTransferPlugin"

    /**
     * 首段等待超时后，再等待 requestNetwork 回调的宽限时长（系统 Wi‑Fi 选网弹窗）。
     */
    private const val SYSTEM_DIALOG_GRACE_MS = 120_000L
  }
}
