/*
 * Runs two independent paths under different keys. Transports are keyed by Dart's session id: each
 * is an RFCOMM socket opened and read on its own thread, with received bytes posted back to Dart.
 * SDK transfers are keyed by device MAC: each is an OTADevice driven by a coroutine on
 * XBluetoothManager's ioScope. Every call into Dart goes through mainHandler, so it runs on the
 * main thread.
 */
package com.taltato.nt_ear_ota

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Looper
import com.taltato.device.IOTDeviceManager
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import io.flutter.plugin.common.BinaryMessenger
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Native side of the earbud OTA bridge. Dart's OTA logic talks to the earbuds through transports
 * opened here (an RFCOMM socket per session); bytes the earbuds send go back to Dart through
 * NtEarOtaFlutterCallbacks.onTransportBytes. startSdk sends the firmware file with the app's own
 * OTA process of the device's model (as ota.work.OTAWorker does) and reports its progress and end
 * to Dart as SDK events; stopSdk ends that transfer.
 */
class NtEarOtaHostImpl(messenger: BinaryMessenger) : NtEarOtaNativeHost {
  private val callbacks = NtEarOtaFlutterCallbacks(messenger)
  private val mainHandler = Handler(Looper.getMainLooper())
  private val sessions = ConcurrentHashMap<String, BluetoothSocket>()
  /**
   * Running transfers by MAC. An entry exists from startSdk until stopSdk removes it or the
   * coroutine ends.
   */
  private val transfers = ConcurrentHashMap<String, Pair<OTADevice, Job>>()

  override fun prepareDevice(args: NtEarOtaPrepareDeviceArgs, callback: (Result<Boolean>) -> Unit) {
    val adapter = BluetoothAdapter.getDefaultAdapter()
    val ready = adapter != null && BluetoothAdapter.checkBluetoothAddress(args.deviceMac) &&
      File(args.firmwarePath).isFile
    callback(Result.success(ready))
  }

  @SuppressLint("MissingPermission")
  override fun openTransport(args: NtEarOtaTransportOpenArgs, callback: (Result<Boolean>) -> Unit) {
    if (args.kind != NtEarOtaTransportKind.EAR_SPP) {
      callback(Result.success(false))
      return
    }
    val adapter = BluetoothAdapter.getDefaultAdapter()
    if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(args.deviceMac)) {
      callback(Result.success(false))
      return
    }
    // An extras "uuid" entry overrides SPP_UUID. A malformed one throws from UUID.fromString
    // before any thread starts.
    val uuid = args.extras?.get("uuid")?.let { UUID.fromString(it) } ?: SPP_UUID
    // connect blocks, so the socket is opened and then read on a dedicated thread. The callback is
    // posted back to the main thread.
    thread(name = "ear-ota-${args.sessionId}") {
      val socket = try {
        adapter.getRemoteDevice(args.deviceMac).createRfcommSocketToServiceRecord(uuid).also { it.connect() }
      } catch (e: Exception) {
        mainHandler.post { callback(Result.success(false)) }
        return@thread
      }
      // A socket already under this session id is replaced and closed, which ends its read loop.
      sessions.put(args.sessionId, socket)?.let { runCatching { it.close() } }
      mainHandler.post { callback(Result.success(true)) }
      readLoop(args.sessionId, socket)
    }
  }

  private fun readLoop(sessionId: String, socket: BluetoothSocket) {
    val buffer = ByteArray(1024)
    try {
      val input = socket.inputStream
      while (true) {
        val n = input.read(buffer)
        // read returns -1 at end of stream. The loop also ends when read throws, for example after
        // closeTransport closes the socket.
        if (n <= 0) break
        // The slice is copied because buffer is reused by the next read before the post runs.
        // Bytes go out as unsigned values, so 0xFF arrives as 255, not -1.
        val payload = buffer.copyOfRange(0, n).map { (it.toInt() and 0xFF).toLong() }
        mainHandler.post { callbacks.onTransportBytes(sessionId, payload) {} }
      }
    } catch (_: Exception) {
    } finally {
      // Removes the entry only if it still maps to this socket, so a newer socket opened under the
      // same id is left alone.
      sessions.remove(sessionId, socket)
      runCatching { socket.close() }
    }
  }

  override fun writeTransport(args: NtEarOtaTransportWriteArgs, callback: (Result<Boolean>) -> Unit) {
    val socket = sessions[args.sessionId]
    if (socket == null) {
      callback(Result.success(false))
      return
    }
    // Only the low 8 bits of each value are kept: 255 becomes 0xFF and 256 becomes 0.
    val bytes = ByteArray(args.payload.size) { (args.payload[it].toInt() and 0xFF).toByte() }
    val ok = runCatching { socket.outputStream.write(bytes); socket.outputStream.flush() }.isSuccess
    callback(Result.success(ok))
  }

  override fun closeTransport(sessionId: String, callback: (Result<Unit>) -> Unit) {
    sessions.remove(sessionId)?.let { runCatching { it.close() } }
    callback(Result.success(Unit))
  }

  private fun sdkEvent(event: NtEarOtaSdkEvent) = mainHandler.post { callbacks.onSdkEvent(event) {} }

  /** Answers true once the transfer has started; its progress and end follow as SDK events. */
  @SuppressLint("MissingPermission")
  override fun startSdk(args: NtEarOtaSdkStartArgs, callback: (Result<Boolean>) -> Unit) {
    val path = args.firmwarePath
    val adapter = BluetoothAdapter.getDefaultAdapter()
    val process = IOTDeviceManager.getProductByMacAddress(args.deviceMac)?.createOTAProcess()
    // Checks run in order and the first failure is reported, so a missing file wins over an
    // unknown device. A second start for a MAC already in transfers fails.
    val problem = when {
      path == null || !File(path).isFile -> "No firmware file at $path"
      adapter == null || !BluetoothAdapter.checkBluetoothAddress(args.deviceMac) -> "No device ${args.deviceMac}"
      process == null -> "No firmware update for the model of ${args.deviceMac}"
      transfers.containsKey(args.deviceMac) -> "An update of ${args.deviceMac} is running"
      else -> null
    }
    if (problem != null) {
      sdkEvent(NtEarOtaSdkEvent(NtEarOtaSdkEventKind.FAIL, message = problem))
      callback(Result.success(false))
      return
    }
    OTAFileHelper.setFileMsg(path!!, OTAFileHelper.TYPE_DOWN_URI)
    val device = OTADevice(adapter!!.getRemoteDevice(args.deviceMac), process!!).apply { isFlutter = true }
    device.register(object : OTADevice.Callback {
      override fun onConnected() {}
      override fun onDisconnected() {}
      override fun onFail() {}
      override fun onSuccess() {}
      override fun updateMessage(message: ByteArray) {}
      // Only progress is forwarded. The end of the transfer is reported from starOTA's result
      // below.
      override fun onUpdateProgress(progress: Int, isStart: Boolean, isCase: Boolean) {
        sdkEvent(NtEarOtaSdkEvent(NtEarOtaSdkEventKind.PROGRESS, progress = progress.toDouble()))
      }
    })
    lateinit var transfer: Pair<OTADevice, Job>
    // The job starts lazily, so it cannot reach transfers.remove before the lines after it assign
    // and store transfer.
    val job = XBluetoothManager.get().ioScope.launch(start = CoroutineStart.LAZY) {
      val sent = device.starOTA()
      // A stopped transfer reports nothing more.
      if (isActive) {
        sdkEvent(
          if (sent) NtEarOtaSdkEvent(NtEarOtaSdkEventKind.SUCCESS, progress = 100.0)
          else NtEarOtaSdkEvent(NtEarOtaSdkEventKind.FAIL, message = "The earbuds did not take the firmware")
        )
      }
      device.release()
      // The two-argument remove leaves alone a newer transfer for the same MAC started after
      // stopSdk.
      transfers.remove(args.deviceMac, transfer)
    }
    transfer = device to job
    transfers[args.deviceMac] = transfer
    job.start()
    callback(Result.success(true))
  }

  override fun stopSdk(deviceMac: String, callback: (Result<Unit>) -> Unit) {
    // Removing first lets a new startSdk for this MAC proceed at once, and the cancelled job sees
    // isActive false and sends no end event. An unknown MAC still answers success.
    transfers.remove(deviceMac)?.let { (device, job) ->
      job.cancel()
      device.userDisconnect()
    }
    callback(Result.success(Unit))
  }

  companion object {
    private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
  }
}
