/*
 * Supplies a plain title row with the device sound label as this component's list model. The
 * component fetches nothing from the device.
 */
package com.taltato.os.device.bluetooth.components

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.device.BaseFunctionComponents
import com.taltato.device.IOTDevice
import com.taltato.ear.R
import com.taltato.os.device.bluetooth.adapter.TitleViewModel

class SoundComponents(context: Context, iotDevice: IOTDevice, lifecycleOwner: LifecycleOwner) : BaseFunctionComponents(context, iotDevice, lifecycleOwner) {
    val viewModel by lazy {
        TitleViewModel(601).apply {
            title.set(context.getString(R.string.os_device_sound))
        }
    }

    override fun getComponentsModel(): CommonBindingMoreType {
        return viewModel
    }

    /**
     * Returning false marks this row as having no device data to request.
     */
    override fun needRequest(): Boolean {
        return false
    }
}
