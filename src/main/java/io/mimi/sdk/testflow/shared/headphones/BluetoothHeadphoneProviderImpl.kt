/*
 * Looks up the Bluetooth manager on each call and reports its adapter's LE Audio state. With no
 * service or no adapter the result is false.
 */
package io.mimi.sdk.testflow.shared.headphones

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import io.mimi.sdk.testflow.util.isLEAudioConnected

internal class BluetoothHeadphoneProviderImpl(private val application: Application) : BluetoothHeadphoneProvider {
    override fun isLeAudioConnected(): Boolean {
        val manager = application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        return isLEAudioConnected(manager?.adapter)
    }
}
