/*
 * Forwards ear-device OTA commands and progress between two sets of listeners, shared by every
 * caller through the singleton returned by get(). startOTA, stopOTA, unBindDevice and
 * freshEarWidget call every registered NtEarOTAInterface in turn on the caller's thread.
 * updateProgress instead delivers to every NtBleOTAStatusChange listener from a coroutine on
 * XBluetoothManager's mainScope. Adding a callback that is already present keeps a single entry,
 * and with no listeners registered each dispatch does nothing.
 */
package com.taltato.nt_route

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.launch

class NtEarOTARouterManager {

    private val earOTACallbacks: HashSet<NtEarOTAInterface> = HashSet()
    private val bleOTACallbacks: HashSet<NtBleOTAStatusChange> = HashSet()

    fun registerEarOTACallback(callback: NtEarOTAInterface) {
        earOTACallbacks.add(callback)
    }

    fun removeEarOTACallback(callback: NtEarOTAInterface) {
        earOTACallbacks.remove(callback)
    }

    fun registerBleOTACallback(callback: NtBleOTAStatusChange) {
        bleOTACallbacks.add(callback)
    }

    fun removeBleOTACallback(callback: NtBleOTAStatusChange) {
        bleOTACallbacks.remove(callback)
    }

    fun startOTA(mac: String, fastPairId: String, filePath: String, version: String, productId: String, colorId: String) {
        earOTACallbacks.forEach {
            it.startOTA(mac, fastPairId, filePath, version, productId, colorId)
        }
    }

    fun stopOTA(mac: String) {
        earOTACallbacks.forEach {
            it.stopOTA(mac)
        }
    }

    fun updateProgress(mac: String, progress: Int, status: Int) {
        // Delivery is queued as a coroutine, so listeners are called after updateProgress returns,
        // and the set is read at that later moment rather than at call time.
        XBluetoothManager.get().mainScope.launch {
            bleOTACallbacks.forEach {
                it.otaStatusChange(mac, progress, status)
            }
        }
    }

    fun unBindDevice(mac: String) {
        earOTACallbacks.forEach {
            it.unBindDevice(mac)
        }
    }

    fun freshEarWidget() {
        earOTACallbacks.forEach {
            it.freshEarWidget()
        }
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls to get() share one instance.
         */
        private val singleInstance: NtEarOTARouterManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NtEarOTARouterManager()
        }

        fun get(): NtEarOTARouterManager = singleInstance
    }
}
