package com.taltato.nt_ear_ota

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * Native side of the earbud OTA bridge. Dart's OTA logic talks to the earbuds through transports
 * opened here (an RFCOMM socket per session); bytes the earbuds send go back to Dart through
 * NtEarOtaFlutterCallbacks.onTransportBytes. The vendor OTA SDK is not part of this build, so
 * startSdk reports a failed SDK event.
 */
class NtEarOtaHostImpl(messenger: BinaryMessenger) : NtEarOtaNativeHost {
  private val callbacks = NtEarOtaFlutterCallbacks(messenger)
  private val mainHandler = Handler(Looper.getMainLooper())
  private val sessions = ConcurrentHashMap<String, BluetoothSocket>()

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
    val uuid = args.extras?.get("uuid")?.let { UUID.fromString(it) } ?: SPP_UUID
    thread(name = "ear-ota-${args.sessionId}") {
      val socket = try {
        adapter.getRemoteDevice(args.deviceMac).createRfcommSocketToServiceRecord(uuid).also { it.connect() }
      } catch (e: Exception) {
        mainHandler.post { callback(Result.success(false)) }
        return@thread
      }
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
        if (n <= 0) break
        val payload = buffer.copyOfRange(0, n).map { (it.toInt() and 0xFF).toLong() }
        mainHandler.post { callbacks.onTransportBytes(sessionId, payload) {} }
      }
    } catch (_: Exception) {
    } finally {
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
    val bytes = ByteArray(args.payload.size) { (args.payload[it].toInt() and 0xFF).toByte() }
    val ok = runCatching { socket.outputStream.write(bytes); socket.outputStream.flush() }.isSuccess
    callback(Result.success(ok))
  }

  override fun closeTransport(sessionId: String, callback: (Result<Unit>) -> Unit) {
    sessions.remove(sessionId)?.let { runCatching { it.close() } }
    callback(Result.success(Unit))
  }

  override fun startSdk(args: NtEarOtaSdkStartArgs, callback: (Result<Boolean>) -> Unit) {
    callbacks.onSdkEvent(
      NtEarOtaSdkEvent(NtEarOtaSdkEventKind.FAIL, message = "No earbud OTA SDK in this build")
    ) {}
    callback(Result.success(false))
  }

  override fun stopSdk(deviceMac: String, callback: (Result<Unit>) -> Unit) {
    callback(Result.success(Unit))
  }

  companion object {
    private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
  }
}
