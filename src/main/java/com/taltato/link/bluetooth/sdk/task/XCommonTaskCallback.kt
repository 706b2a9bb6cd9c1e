/*
 * Stores at most one success and one failure handler, each replaced by the latest onSuccess or
 * onFail call. callSuccess and callFail run whichever handler is set; a call made before its
 * handler is set does nothing.
 */
package com.taltato.link.bluetooth.sdk.task

import android.bluetooth.BluetoothGatt
import com.taltato.link.bluetooth.sdk.connect.tranform.XBaseCallback

/** Result handlers of one step of a BLE connection (MTU, services, notifications, a write). */
open class XCommonTaskCallback : XBaseCallback() {
    private var success: ((BluetoothGatt?, Int, ByteArray?) -> Unit)? = null
    private var fail: ((Int, String?) -> Unit)? = null

    fun onSuccess(value: (gatt: BluetoothGatt?, status: Int, data: ByteArray?) -> Unit) {
        success = value
    }

    fun onFail(value: (code: Int, message: String?) -> Unit) {
        fail = value
    }

    fun callSuccess(gatt: BluetoothGatt?, status: Int, data: ByteArray?) {
        success?.invoke(gatt, status, data)
    }

    fun callFail(code: Int, message: String?) {
        fail?.invoke(code, message)
    }
}
