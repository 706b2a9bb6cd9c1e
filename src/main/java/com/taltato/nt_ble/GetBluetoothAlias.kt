package com.taltato.nt_ble

import com.taltato.generate.BluetoothInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getBluetoothAlias(
    callback: (Result<BluetoothInfo>) -> Unit,
    name: String,
    alias: String
) {
    // The callback runs on the main thread and only ever receives a success.
    withContext(Dispatchers.Main) {
        // Failures while building the info or in the callback are swallowed
        runCatching {
            callback(Result.success(BluetoothInfo(name = name, alias = alias)))
        }
    }
}
