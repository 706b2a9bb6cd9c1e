/*
 * Holds at most one caller-supplied listener per connection lifecycle event (start, success,
 * failure, disconnecting, disconnected) and fires it when the matching call method runs. The
 * on-methods store the listeners and the call methods read them, so a listener must be registered
 * before the event for it to be heard. Every call method except the success one hands its
 * invocation to launchInMainThread from XBaseCallback.
 */
package com.taltato.link.bluetooth.sdk.connect

import android.bluetooth.BluetoothGatt
import com.taltato.link.bluetooth.sdk.connect.tranform.XBaseCallback
import com.taltato.link.bluetooth.sdk.device.XBluetoothDevice

open class XConnectCallback : XBaseCallback() {

    /**
     * Each listener field starts null, and the call methods use a safe call, so an event with no
     * listener registered does nothing.
     */
    private var connectSuccess: ((XConnectType, XBluetoothDevice?) -> Unit)? = null
    private var start: (() -> Unit)? = null
    private var connectFail: ((XBluetoothDevice?, XConnectFailType) -> Unit)? = null
    private var disConnecting: ((Boolean, XBluetoothDevice?, BluetoothGatt?, Int) -> Unit)? =
        null
    private var disConnected: ((Boolean, XBluetoothDevice?, BluetoothGatt?, Int) -> Unit)? =
        null

    /**
     * Calling this again replaces the earlier listener rather than adding a second one; the same
     * holds for the other on-methods.
     */
    fun onConnectSuccess(value: (XConnectType, XBluetoothDevice?) -> Unit) {
        this.connectSuccess = value
    }

    fun onConnectStart(value: () -> Unit) {
        this.start = value
    }

    fun onConnectFail(value: (XBluetoothDevice?, XConnectFailType) -> Unit) {
        this.connectFail = value
    }

    fun onDisConnecting(value: (Boolean, XBluetoothDevice?, BluetoothGatt?, Int) -> Unit) {
        this.disConnecting = value
    }

    fun onDisConnected(value: (Boolean, XBluetoothDevice?, BluetoothGatt?, Int) -> Unit) {
        this.disConnected = value
    }

    open fun callConnectStart() {
        launchInMainThread { start?.invoke() }
    }

    open fun callConnectFail(xBluetoothDevice: XBluetoothDevice?, connectFailType: XConnectFailType) {
        launchInMainThread { connectFail?.invoke(xBluetoothDevice, connectFailType) }
    }

    open fun callConnectSuccess(type: XConnectType, xBluetoothDevice: XBluetoothDevice?) {
        // Unlike the other call methods, this runs the listener directly on the calling thread,
        // without launchInMainThread.
        connectSuccess?.invoke(type, xBluetoothDevice)
    }

    /**
     * The flag and status are forwarded unchanged; the listener receives them in the order flag,
     * device, gatt, status.
     */
    open fun callDisConnecting(
        isActiveDisConnected: Boolean,
        xBluetoothDevice: XBluetoothDevice?,
        gatt: BluetoothGatt?,
        status: Int
    ) {
        launchInMainThread {
            disConnecting?.invoke(
                isActiveDisConnected,
                xBluetoothDevice,
                gatt,
                status
            )
        }
    }

    open fun callDisConnected(
        isActiveDisConnected: Boolean,
        xBluetoothDevice: XBluetoothDevice?,
        gatt: BluetoothGatt?,
        status: Int
    ) {
        launchInMainThread {
            disConnected?.invoke(
                isActiveDisConnected,
                xBluetoothDevice,
                gatt,
                status
            )
        }
    }
}
