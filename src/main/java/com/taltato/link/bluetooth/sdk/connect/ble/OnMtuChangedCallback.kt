/*
 * Wires a task callback's outcome to the connector: success ends the pending connect job as
 * connected, and failure ends it as failed, each with its log text.
 */
package com.taltato.link.bluetooth.sdk.connect.ble

import com.taltato.link.bluetooth.sdk.task.XCommonTaskCallback

class OnMtuChangedCallback(private val connector: XBaseBleConnector) :
    (XCommonTaskCallback) -> Unit {

    override fun invoke(callback: XCommonTaskCallback) {
        callback.onSuccess { _, _, _ ->
            connector.cancelJobWhenConnected("enable notify success!")
        }
        callback.onFail { _, _ ->
            connector.cancelJobWhenConnectedFailed(" enableCharacteristicNotify failed!")
        }
    }

}
