/*
 * Turns off Bluetooth SCO routing and restores normal audio mode after a short wait; cancelling
 * during the wait skips the reset.
 */
package com.taltato.earbase.essential

class BluetoothScoResetAction(
    private val audioManager: android.media.AudioManager,
) {
    suspend fun run() {
        // Short pause before tearing down the SCO link
        try { kotlinx.coroutines.delay(150L) } catch (_: Exception) { return }
        // Failures here are ignored.
        try {
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
            audioManager.mode = android.media.AudioManager.MODE_NORMAL
        } catch (_: Exception) {}
    } }
