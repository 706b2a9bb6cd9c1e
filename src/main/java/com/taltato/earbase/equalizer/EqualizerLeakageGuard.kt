/*
 * Tracks one device's connection through a registered callback and checks it before each EQ
 * action, which then runs in a coroutine on the main dispatcher tied to the owner's lifecycle.
 * startObserving and stopObserving must be paired around the screen's life so that the callback
 * stays on one device at a time.
 */
package com.taltato.earbase.equalizer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.taltato.base.util.Logger
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps equaliser changes from leaking to earbuds that are gone: while a screen observes a device,
 * an EQ action runs (on the main thread, while the page is alive) only when that device is
 * connected; otherwise it is dropped and the disconnect alert tells the user why.
 */
object EqualizerLeakageGuard {

    private var observedDevice: TWSDevice? = null

    @Volatile
    private var connected = false

    private val callback = object : TWSDevice.Callback {
        override fun onConnected() {
            connected = true
        }

        override fun onDisconnected() {
            connected = false
        }

        override fun onUpdate(cmdType: Int, data: Message) = Unit

        override fun onError(code: Int, message: String?) = Unit
    }

    fun startObserving(device: TWSDevice?) {
        // Unregisters any earlier device first; a null device leaves nothing observed.
        stopObserving()
        device ?: return
        observedDevice = device
        // Seeded from the device so the flag is correct before any callback arrives.
        connected = device.isConnected
        device.register(callback)
    }

    fun stopObserving() {
        observedDevice?.unregister(callback)
        observedDevice = null
    }

    /** Runs [action] on [owner]'s main thread when [device] is connected; drops it otherwise. */
    fun guardEqAction(owner: LifecycleOwner, device: TWSDevice?, action: () -> Unit) {
        val isConnected = when {
            device == null -> false
            // For the observed device, both the callback flag and the device's own state must say
            // connected; any other device is checked by its own state only.
            device === observedDevice -> connected && device.isConnected
            else -> device.isConnected
        }
        if (!isConnected) {
            Logger.i("EqualizerLeakageGuard drop eq action, device not connected: ${device?.address}")
            return
        }
        // Bound to the owner's lifecycleScope, so an action still pending when the owner is
        // destroyed is cancelled.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            action()
        }
    }
}
