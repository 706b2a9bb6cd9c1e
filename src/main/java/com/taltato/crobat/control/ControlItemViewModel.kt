/*
 * Builds the option list for one gesture entry and keeps exactly one option marked selected when
 * the user taps. convertOptions clears operationList, then branches on the entry's gesture code to
 * set the name text, sub-name, second-operation and arrow visibility, and a default operation. It
 * then fills operationList with ControlOperationViewModel rows whose direction marks the first and
 * last row, and finally sets isLeft from the device code. onClickSelectedOperation relies on that
 * list already being filled, since it moves the selection within it and refreshes the tapped row's
 * text.
 */
package com.taltato.crobat.control

import android.content.Context
import android.view.View
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.ControlOperationViewModel
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.control.entity.ControlRadius

class ControlItemViewModel(operation: ControlConfigurationEntity.Operation, context: Context, address: String) :
    ControlGestureViewModel(operation, context, address){

    companion object {
        /**
         * The order of each array decides which row gets HEAD and which gets END in
         * convertOptions.
         */
        val SUPPORT_OPERATIONS =
            intArrayOf(8, 9, 11)
        val SUPPORT_OPERATIONS_MORE =
            intArrayOf(10)
        val SUPPORT_DOUBLE_OPERATIONS =
            intArrayOf(8, 9, 11)
    }

    /**
     * Selection is compared by reference, so only the tapped instance stays selected and every
     * other row is cleared. convertAnc then runs with false, and the text is refreshed for that
     * row's operation code.
     */
    override fun onClickSelectedOperation(context: Context, itemViewModel: ControlOperationViewModel) {
        operationList.forEach { operationViewModel ->
            operationViewModel.selectedOperation(itemViewModel==operationViewModel)
        }
        itemViewModel.apply {
            val op = itemViewModel.operation
            itemViewModel.convertAnc(op,false)
            updateOperationText(op,context)
        }

    }

    override fun convertOptions(operation: ControlConfigurationEntity.Operation, context: Context) {
        // Clearing first makes a repeat call replace the rows instead of appending a second set.
        this.operationList.clear()
        val gestureOperation = getGestureOperation(operation.operation, context)
        operationNameAppend = gestureOperation.first
        // Codes 10, 12 and 1 add no rows, and codes not listed here leave operationList empty.
        when (operation.gesture) {
            10, 12 -> {
                operationNameAppend = getGestureOperation(operation.operation, context).first as String
                secondOperationVisible.set(false)
                arrowVisible.set(View.GONE)
            }
            2 -> {
                operationNameAppend = getGestureOperation(operation.operation, context).first as String
                secondOperationVisible.set(true)

                val third = getGestureOperation(4, context)
                operationSubName.set("\n" + third.first)
                setDefaultOperation(9)
                // With three codes, index 0 gets HEAD and index 2 gets END, while index 1 keeps
                // the direction set by the constructor. A row is selected only if its code equals
                // operation.operation.
                SUPPORT_DOUBLE_OPERATIONS.forEachIndexed { i, value ->
                    val vm = ControlOperationViewModel(value, getGestureOperation(value, context))
                    if(i==0){
                        vm.direction = ControlRadius.HEAD
                    }else if(i == SUPPORT_DOUBLE_OPERATIONS.size-1){
                        vm.direction = ControlRadius.END
                    }
                    vm.selectedOperation(operation.operation==value)
                    operationList.add(vm)
                }
                // Trailing entry that is shown but cannot be selected
                val vm = ControlOperationViewModel(4, getGestureOperation(4, context))
                vm.direction = ControlRadius.NONE
                vm.enable.set(false)
                vm.selectedOperation(false)
                operationList.add(vm)
            }
            3 -> {
                operationNameAppend = getGestureOperation(operation.operation, context).first as String
                secondOperationVisible.set(true)
                setDefaultOperation(8)
                SUPPORT_OPERATIONS.forEachIndexed { i, value ->
                    val vm = ControlOperationViewModel(value, getGestureOperation(value, context))
                    if(i==0){
                        vm.direction = ControlRadius.HEAD
                    }else if(i == SUPPORT_OPERATIONS.size-1){
                        vm.direction = ControlRadius.END
                    }
                    vm.selectedOperation(operation.operation==value)
                    operationList.add(vm)
                }
            }
            1 ->{
                // For operation 10, operationSubName is left untouched and operationNameAppend
                // keeps the value assigned before the when.
                if(operation.operation != 10){
                    val second = getGestureOperation(3, context)
                    operationSubName.set("\n" + second.first)
                    operationNameAppend = getGestureOperation(operation.operation, context).first as String
                }
                secondOperationVisible.set(false)
                arrowVisible.set(View.GONE)
            }
            7 -> {
                // With the single code 10, index 0 also equals size-1, but the first branch wins,
                // so the row gets HEAD and never END.
                setDefaultOperation(22)
                SUPPORT_OPERATIONS_MORE.forEachIndexed { i, value ->
                    val vm = ControlOperationViewModel(value, getGestureOperation(value, context))
                    // Hides the radio indicator on each row built for this gesture.
                    vm.itemSelectRadioVisible.set(false)
                    if(i==0){
                        vm.direction = ControlRadius.HEAD
                    }else if(i == SUPPORT_OPERATIONS_MORE.size-1){
                        vm.direction = ControlRadius.END
                    }
                    // For code 10, the selected state is whatever convertAnc returns for the
                    // stored operation with true, rather than a plain equality check.
                    if(value == 10){
                        vm.selectedOperation(vm.convertAnc(operation.operation, true))
                        operationList.add(vm)
                    }else{
                        vm.selectedOperation(operation.operation==value)
                        operationList.add(vm)
                    }
                }
            }
            else -> { }
        }
        // Device 2 sets isLeft to true and devices 3 and 6 set it to false; any other device
        // leaves isLeft unchanged.
        when (operation.device) {
            2 -> {
                isLeft.set(true)
            }
            3,
            6 -> {
                isLeft.set(false)
            }
            else -> { }
        }
    }
}
