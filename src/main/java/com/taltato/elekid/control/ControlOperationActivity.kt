package com.taltato.elekid.control

import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.BaseConfig
import com.taltato.earbase.control.BaseControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.entity.ControlConfigurationEntity

/**
 * The operations of one gesture of the device, on the shared operation page; the gesture comes
 * in under SELECTED_OPERATION.
 */
class ControlOperationActivity : com.taltato.earbase.os.control.ControlOperationActivity() {

    companion object {
        const val SELECTED_OPERATION = "SELECTED_OPERATION"
        const val CHANGE_OPERATION = "CHANGE_OPERATION"
    }

    override fun isSystemPage(): Boolean = false

    override fun getControlViewModel(): BaseControlViewModel {
        return ViewModelProvider(this)[ControlViewModel::class.java]
    }

    override fun createGestureViewModel(operation: ControlConfigurationEntity.Operation): ControlGestureViewModel {
        return ControlItemViewModel(operation, this, viewModel.getAddress())
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        super.createContentConfig(contentConfig)
        intent.extras?.getParcelable<ControlConfigurationEntity.Operation>(SELECTED_OPERATION)?.let {
            selectOperation = it
            isLeft = com.taltato.earbase.control.isLeftDevice(it.device)
        }
    }
}
