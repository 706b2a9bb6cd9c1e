package com.taltato.caseble

import android.annotation.SuppressLint
import com.taltato.generate.NtCaseBleFlutterApi
import com.taltato.generate.NtCaseBleHostApi
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Dart's link to the earbuds' charging case over BLE: finds the case that advertises itself as
 * paired with the earbuds [realMac], connects to it, passes data both ways, and remembers which
 * case belongs to which earbuds.
 */
@SuppressLint("MissingPermission")
class NtCaseBleApi(val flutterApi: NtCaseBleFlutterApi) : NtCaseBleHostApi {

    /** Case address by earbuds address (upper case). */
    private val caseMacs = ConcurrentHashMap<String, String>()
    private val connectors = ConcurrentHashMap<String, XCaseBleConnector>()

    override fun connect(realMac: String, callback: (Result<Unit>) -> Unit) {
        val ear = normalizeMac(realMac)
        XBluetoothManager.get().mainScope.launch {
            try {
                connectors[ear]?.takeIf { it.isConnected }?.let {
                    connectCachedCase(it.caseMac, this@NtCaseBleApi, realMac, callback)
                    return@launch
                }
                val caseMac = caseMacs[ear] ?: findCaseMacForEar(ear)?.caseMac
                if (caseMac == null) {
                    connectCaseNotFound(callback, realMac)
                    return@launch
                }
                val cached = caseMacs[ear]
                if (cached != null && cached != caseMac) {
                    connectCaseMismatch(callback, caseMac)
                    return@launch
                }
                caseMacs[ear] = caseMac
                val connector = XCaseBleConnector(this@NtCaseBleApi, realMac, caseMac)
                connectors.put(ear, connector)?.disconnect()
                if (connector.connect()) {
                    connectCaseConnected(this@NtCaseBleApi, realMac, caseMac, callback)
                } else {
                    connectors.remove(ear)
                    connectFailed(callback, IllegalStateException("Case connect failed: $caseMac"))
                }
            } catch (e: Exception) {
                connectFailed(callback, e)
            }
        }
    }

    override fun disconnect(realMac: String, callback: (Result<Unit>) -> Unit) {
        try {
            connectors.remove(normalizeMac(realMac))?.disconnect()
            notifyDisconnectSuccess(callback)
        } catch (e: Exception) {
            notifyDisconnectFailure(callback, e)
        }
    }

    override fun sendData(realMac: String, data: List<Long>, callback: (Result<Unit>) -> Unit) {
        val connector = connectors[normalizeMac(realMac)]
        if (connector == null || !connector.isConnected) {
            notifyNotConnected(callback, realMac)
            return
        }
        XBluetoothManager.get().mainScope.launch {
            try {
                if (connector.write(ByteArray(data.size) { data[it].toByte() })) {
                    notifyConnectSuccess(callback)
                } else {
                    notifySendFailure(callback, IllegalStateException("Write failed: $realMac"))
                }
            } catch (e: Exception) {
                notifySendFailure(callback, e)
            }
        }
    }

    /** The earbuds were forgotten ([cmd] says by whom): their case link and binding go. */
    fun clearBindingForEar(macAddress: String, cmd: String) {
        Logger.i("[CaseBle] clearBindingForEar $macAddress by $cmd")
        val ear = normalizeMac(macAddress)
        caseMacs.remove(ear)
        connectors.remove(ear)?.let { connector ->
            XBluetoothManager.get().ioScope.launch { clearBindingForEarDisconnect(connector) }
        }
    }

    /** Scans (up to [scanTimeoutMs]) for the case advertising itself as paired with [ear]. */
    suspend fun findCaseMacForEar(ear: String, scanTimeoutMs: Long = SCAN_TIMEOUT): CaseMatch? {
        val scanner = XBluetoothManager.get().adapter?.bluetoothLeScanner ?: return null
        return suspendCancellableCoroutine { cont ->
            val callback = FindCaseMacCallback(this, ear, scanner, cont)
            cont.invokeOnCancellation(FindCaseMacCancelHandler(scanner, callback))
            try {
                scanner.startScan(callback)
            } catch (e: SecurityException) {
                cont.resumeWith(Result.success(null))
                return@suspendCancellableCoroutine
            }
            XBluetoothManager.get().mainScope.launch {
                stopScanAfterTimeout(scanTimeoutMs, cont, scanner, callback)
            }
        }
    }

    fun bytesToHex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }

    /** Upper case with colons: "aabbccddeeff" and "aa:bb:cc:dd:ee:ff" both give "AA:BB:CC:DD:EE:FF". */
    fun normalizeMac(mac: String?): String {
        val hex = (mac ?: "").replace(":", "").replace("-", "").uppercase(Locale.ROOT)
        if (hex.length != 12) return (mac ?: "").uppercase(Locale.ROOT)
        return hex.chunked(2).joinToString(":")
    }

    companion object {
        private const val SCAN_TIMEOUT = 10_000L
    }
}

internal fun logDebug(message: () -> String) {
    Logger.d { message() }
}
