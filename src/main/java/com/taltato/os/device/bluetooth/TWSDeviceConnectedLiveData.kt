/*
 * Turns a TWSDevice's connect and disconnect callbacks into a LiveData of BluetoothProfile states.
 * It creates one LiveData per device and caches it in a map guarded by the map's own lock. The
 * device listener is registered only while the LiveData has active observers.
 */
package com.taltato.os.device.bluetooth

import android.bluetooth.BluetoothProfile
import androidx.lifecycle.LiveData
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import java.util.WeakHashMap

private val connectedLiveDataMap = WeakHashMap<TWSDevice, TWSDeviceConnectedLiveData>()

/**
 * The state of this device's control link as BluetoothProfile.STATE_CONNECTED or
 * STATE_DISCONNECTED; one LiveData per device, so observers can be removed from it again.
 */
val TWSDevice.connectedLiveData: LiveData<Int>
    get() = synchronized(connectedLiveDataMap) {
        connectedLiveDataMap.getOrPut(this) { TWSDeviceConnectedLiveData(this) }
    }

private class TWSDeviceConnectedLiveData(private val device: TWSDevice) : LiveData<Int>(), TWSDevice.Callback {
    /**
     * Registering and then posting the current state gives a new observer a value at once, even if
     * no connect event follows.
     */
    override fun onActive() {
        device.register(this)
        postValue(if (device.isConnected()) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_DISCONNECTED)
    }

    override fun onInactive() {
        device.unregister(this)
    }

    override fun onConnected() {
        postValue(BluetoothProfile.STATE_CONNECTED)
    }

    override fun onDisconnected() {
        postValue(BluetoothProfile.STATE_DISCONNECTED)
    }

    override fun onError(code: Int, message: String?) {}
    override fun onUpdate(cmdType: Int, data: Message) {}
}
