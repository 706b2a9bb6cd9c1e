/*
 * Declares EarOne routing on NTRouter: a home fragment, a broadcast model-ID map, buried numbers
 * by model, and unknown-device creation.
 */
package com.taltato.base.router.device.earone

import android.bluetooth.BluetoothDevice
import androidx.fragment.app.Fragment
import com.taltato.base.router.NTRouter
import com.taltato.base.router.os.IUnknownDevice
import kotlinx.coroutines.CoroutineScope

interface EarOneRouter: NTRouter {
    fun getHomeFragment():Fragment
    fun getBroadcastModelIdMap(): HashMap<String, String>
    fun getBuriedBasicNumber(modelId: String): Int
    /**
     * Accepts a null device and may return null.
     */
    fun getUnknownDevice(
        device: BluetoothDevice?,
        coroutineScope: CoroutineScope,
        action: (String) -> Unit
    ): IUnknownDevice?
}
