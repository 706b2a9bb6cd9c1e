/*
 * Adapts the shared operation page to a device screen: its rows come from the device view model's
 * createRow, and the gesture to edit, with its side, comes from the launching intent.
 */
package com.taltato.earbase.control

import com.taltato.base.view.BaseConfig
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.os.control.ControlOperationActivity

/**
 * The operations of one gesture of a [DeviceControlActivity]'s device, on the shared operation
 * page; the gesture comes in under SELECTED_OPERATION.
 */
abstract class DeviceControlOperationActivity : ControlOperationActivity() {

    companion object {
        const val SELECTED_OPERATION = "SELECTED_OPERATION"
    }

    override fun isSystemPage(): Boolean = false

    abstract override fun getControlViewModel(): DeviceControlViewModel

    override fun createGestureViewModel(operation: ControlConfigurationEntity.Operation): ControlGestureViewModel {
        // The cast holds because getControlViewModel is narrowed to DeviceControlViewModel in this
        // class.
        return (viewModel as DeviceControlViewModel).createRow(operation)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        super.createContentConfig(contentConfig)
        // Runs after super, so these values replace whatever the base set; with no extra, both
        // stay as the base left them.
        intent.extras?.getParcelable<ControlConfigurationEntity.Operation>(SELECTED_OPERATION)?.let {
            selectOperation = it
            isLeft = isLeftDevice(it.device)
        }
    }
}
