package com.taltato.caseble

import com.taltato.generate.NtPeerLinkFlutterApi
import com.taltato.generate.NtPeerLinkHostApi
import com.taltato.generate.NtPeerLinkScanItem
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.XConnector
import com.taltato.link.bluetooth.sdk.connect.ble.XBaseBleConnector
import com.taltato.link.bluetooth.sdk.scan.XScanType
import kotlinx.coroutines.launch

/**
 * Dart's BLE link to a peer device: scans for peers (each reported as a scan item: its address,
 * the product id and connection byte of its advertisement) and keeps one connection.
 */
class NtPeerLinkBleApi(val flutterApi: NtPeerLinkFlutterApi) : NtPeerLinkHostApi {

    private var connector: XBaseBleConnector? = null

    override fun startScan(timeoutMs: Long, callback: (Result<Boolean>) -> Unit) {
        if (XBluetoothManager.get().bluetoothUnEnable()) {
            callback(Result.success(false))
            return
        }
        XBluetoothManager.get().getScan(XScanType.BLE).startScan(timeoutMs, 0, 0) {
            onLeScanDuplicateRemoval { device, rssi ->
                val data = device.tag?.getString("MANUFACTURER_DATA") ?: return@onLeScanDuplicateRemoval
                if (data.length < 6) return@onLeScanDuplicateRemoval
                val item = NtPeerLinkScanItem(
                    connectKey = device.deviceAddress,
                    peerBdAddr = device.realAddress,
                    name = device.deviceName,
                    rssi = rssi.toLong(),
                    productIdHex = data.substring(0, 4),
                    connectionByte = data.substring(4, 6).toLong(16),
                )
                flutterApi.onScanResult(listOf(item)) {}
            }
        }
        callback(Result.success(true))
    }

    override fun stopScan(callback: (Result<Unit>) -> Unit) {
        XBluetoothManager.get().getScan(XScanType.BLE).stopScan()
        callback(Result.success(Unit))
    }

    override fun connect(item: NtPeerLinkScanItem, callback: (Result<Boolean>) -> Unit) {
        connector?.disconnect()
        val ble = XBluetoothManager.get().getDevice(item.connectKey).ble(name = "PeerLink")
        connector = ble
        ble.setDeviceConnectCallback(KEY) { state, _ ->
            if (state == XConnector.STATE_CONNECTED || state == XConnector.STATE_DISCONNECTED) {
                XBluetoothManager.get().mainScope.launch {
                    flutterApi.onConnectionChanged(item.peerBdAddr, state == XConnector.STATE_CONNECTED) {}
                }
            }
        }
        XBluetoothManager.get().mainScope.launch {
            callback(Result.success(ble.connect()))
        }
    }

    override fun disconnect(callback: (Result<Unit>) -> Unit) {
        connector?.disconnect()
        connector = null
        callback(Result.success(Unit))
    }

    companion object {
        private const val KEY = "peer_link"
    }
}
