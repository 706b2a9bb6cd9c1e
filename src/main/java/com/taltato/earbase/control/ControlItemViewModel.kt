/*
 * Gives a gesture row of these models' control screens its list of choosable operations, marking
 * the one now set on the gesture so that the operation page opens with it selected.
 */
package com.taltato.earbase.control

import android.content.Context
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.control.entity.ControlRadius

/**
 * One gesture row of the models' control screens (corsola, donphan, elekid, girafarig, gligar), with the
 * operations the gesture can take.
 */
class ControlItemViewModel(operation: ControlConfigurationEntity.Operation, context: Context, address: String) :
    ControlGestureViewModel(operation, context, address) {

    companion object {
        /** Operations of the tap gestures. */
        val SUPPORT_OPERATIONS = intArrayOf(1, 8, 9, 11)

        /** Operations of tap and hold (7): noise control or volume. */
        val SUPPORT_HOLD_OPERATIONS = intArrayOf(10, 5, 6)
    }

    /**
     * Rebuilds operationList on each call; the operation now set on the gesture starts selected,
     * and the first and last rows get the rounded ends.
     */
    override fun convertOptions(operation: ControlConfigurationEntity.Operation, context: Context) {
        operationList.clear()
        operationNameAppend = getGestureOperation(operation.operation, context).first
        // Tap and hold (7) offers 10, 5 and 6; every other gesture code offers 1, 8, 9 and 11.
        val operations = if (operation.gesture == 7) SUPPORT_HOLD_OPERATIONS else SUPPORT_OPERATIONS
        operations.forEachIndexed { i, value ->
            val vm = ControlOperationViewModel(value, getGestureOperation(value, context))
            // Only the end rows get a direction, and the middle rows keep
            // ControlOperationViewModel's own default; in the tap list, 1 gets HEAD and 11 gets
            // END.
            if (i == 0) {
                vm.direction = ControlRadius.HEAD
            } else if (i == operations.size - 1) {
                vm.direction = ControlRadius.END
            }
            // Noise control covers several codes (10, 20, 21, 22), so it is matched by convertAnc.
            if (value == 10) {
                vm.selectedOperation(vm.convertAnc(operation.operation, true))
            } else {
                // A code that is not in the offered list, such as 3 on a double tap, leaves every
                // row unselected.
                vm.selectedOperation(operation.operation == value)
            }
            operationList.add(vm)
        }
    }
}
