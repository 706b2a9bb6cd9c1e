/*
 * Passes an already computed result to the callback on the main dispatcher and suspends until the
 * callback returns.
 */
package com.taltato.nt_ble

import com.taltato.generate.NtBleDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun getA2dpConnectedDevices(
    callback: (Result<List<NtBleDevice>>) -> Unit,
    result: Result<List<NtBleDevice>>,
) {
    withContext(Dispatchers.Main) {
        callback(result)
    }
}
