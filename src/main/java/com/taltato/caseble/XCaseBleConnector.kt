package com.taltato.caseble

import com.taltato.generate.NtCaseBleConnectionState
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.XConnector
import com.taltato.link.bluetooth.sdk.connect.ble.XBaseBleConnector
import kotlinx.coroutines.launch

/**
 * The BLE link to the charging case [caseMac] of earbuds [realMac]: its state changes and the data
 * the case sends go to Flutter through [api].
 */
class XCaseBleConnector(
    private val api: NtCaseBleApi,
    val realMac: String,
    val caseMac: String,
) {
    private val connector: XBaseBleConnector = XBluetoothManager.get().getDevice(caseMac).ble(name = "CaseBle")

    private val dataListener: (ByteArray) -> Unit = { data ->
        XBluetoothManager.get().mainScope.launch {
            connectSendData(api, realMac, data.map { (it.toInt() and 0xFF).toLong() })
        }
    }

    init {
        connector.setDeviceConnectCallback(KEY) { state, _ ->
            XBluetoothManager.get().mainScope.launch {
                connectStateChanged(api, realMac, toPigeon(state), caseMac)
            }
        }
        connector.addDataListener(dataListener)
    }

    val isConnected: Boolean
        get() = connector.checkIsConnectState()

    suspend fun connect(): Boolean = connector.connect()

    suspend fun write(data: ByteArray): Boolean = connector.write(data)

    fun disconnect() {
        connector.removeDataListener(dataListener)
        connector.disconnect()
        connector.removeDeviceConnectCallback(KEY)
    }

    private fun toPigeon(state: Int): NtCaseBleConnectionState = when (state) {
        XConnector.STATE_CONNECTED -> NtCaseBleConnectionState.CONNECTED
        XConnector.STATE_CONNECTING -> NtCaseBleConnectionState.CONNECTING
        else -> NtCaseBleConnectionState.DISCONNECTED
    }

    companion object {
        private const val KEY = "case_ble"
    }
}
