/*
 * Top-level helpers, published to Java as ControlGestureData, that turn the device, gesture and
 * operation codes of a key configuration into what a gesture row shows.
 */
@file:JvmName("ControlGestureData")

package com.taltato.earbase.control

import android.content.Context
import com.taltato.base.util.ext.getLocalizedResources
import com.taltato.device.GesturesItem
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R

/** The gesture (name, animations, icons) that the product of this address declares for a code. */
fun findGesturesItem(address: String?, gesture: Int): GesturesItem? {
    // Null when no device has this address or its product lists no gesture with this code; when
    // several match, the first one wins.
    return IOTDeviceManager.getIOTDeviceByMacAddress(address)?.getGestureList()
        ?.find { it.gestures == gesture }
}

/** Device codes of the left earbud; the others are the right earbud, the single bud or the case. */
fun isLeftDevice(device: Int): Boolean = device == DEVICE_LEFT

/** Name and icon of an operation code. */
fun gestureOperation(operation: Int, context: Context): Pair<String?, Int> {
    // Codes not listed here, including 0, show the no-action name; for example, 21 and 10 both
    // show the noise control name.
    val res = when (operation) {
        1 -> R.string.control_play_pause
        3 -> R.string.control_answer_hang_up
        4 -> R.string.control_decline_incoming_call
        5 -> R.string.control_volume_up
        6 -> R.string.control_volume_down
        8 -> R.string.control_skip_forward
        9 -> R.string.control_skip_back
        10, 20, 21, 22 -> R.string.control_noise_control
        11 -> R.string.control_voice_assistant
        else -> R.string.control_no_action
    }
    // Every operation gets the same icon; only the name depends on the code.
    return context.getLocalizedResources().getString(res) to R.drawable.control_ic_operation
}

const val DEVICE_LEFT = 2
