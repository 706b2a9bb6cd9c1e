package com.taltato.broadcase.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import androidx.lifecycle.LiveData
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.broadcase.callback.BluetoothConnectInterface

/**
 * The classic connection state (BluetoothProfile.STATE_*) of the device at [address], while
 * observed; Bluetooth switched off reads as disconnected (0).
 */
class BluetoothLiveData(context: Context, private val address: String?) : LiveData<Int>() {

    private val listener = object : BluetoothConnectInterface {
        override fun onNewDevice(device: BluetoothDevice) {}

        override fun onConnectStateChanged(device: BluetoothDevice, state: Int, preState: Int) {
            if (device.address.equals(address, true)) postValue(state)
        }

        override fun onDeleteDevice(device: BluetoothDevice) {}

        override fun onBluetoothOpened() {}

        override fun onBluetoothClosed() {
            postValue(BluetoothProfile.STATE_DISCONNECTED)
        }
    }

    override fun onActive() {
        BluetoothBroadcast.getInstance().register(listener)
    }

    override fun onInactive() {
        BluetoothBroadcast.getInstance().unregister(listener)
    }
}
