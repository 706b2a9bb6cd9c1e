/*
 * Builds the gesture list for a product with double tap (2), triple tap (3) and tap and hold (7),
 * the codes that key configurations and findGesturesItem match on.
 */
package com.taltato.earbase.control

import com.taltato.device.GesturesItem
import com.taltato.device.IOTDeviceGestureAction
import com.taltato.ear.R

/**
 * The gestures the product's buttons take: double tap, triple tap and tap and hold, each animated
 * by the lottie files named after [model] (crobat, elekid, espeon).
 */
class IOTEarTapGestureAction(private val model: String) : IOTDeviceGestureAction() {

    init {
        // model is a constructor property, so it is already set when this init block builds the
        // file paths.
        createGestureList()
    }

    override fun createGestureList() {
        // The base entries come first and these three follow; for example, model espeon gives
        // lottie/espeon_triple_tap_right.json for the right triple tap.
        super.createGestureList()
        gesturesList.add(
            GesturesItem(
                2, R.string.control_double_tap,
                "lottie/${model}_double_tap_left.json", "lottie/${model}_double_tap_right.json",
                R.drawable.control_ic_index_two, R.drawable.control_ic_index_two_sub
            )
        )
        gesturesList.add(
            GesturesItem(
                3, R.string.control_triple_tap,
                "lottie/${model}_triple_tap_left.json", "lottie/${model}_triple_tap_right.json",
                R.drawable.control_ic_index_three, R.drawable.control_ic_index_three_sub
            )
        )
        gesturesList.add(
            GesturesItem(
                7, R.string.control_tap_hold,
                "lottie/${model}_tap_hold_left.json", "lottie/${model}_tap_hold_right.json",
                R.drawable.control_ic_index_tap_hold, R.drawable.control_ic_index_tap_hold
            )
        )
    }
}
