/*
 * Shows a plain noise-reduction row with only a title and no switch state. needRequest() returns
 * false, so this row asks the device for nothing.
 */
package com.taltato.os.device.bluetooth.components

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.device.BaseFunctionComponents
import com.taltato.device.IOTDevice
import com.taltato.ear.R
import com.taltato.os.device.bluetooth.adapter.NormalItemViewModel

class NoiseReductionComponents(
    context: Context,
    iotDevice: IOTDevice,
    lifecycleOwner: LifecycleOwner
) : BaseFunctionComponents(context, iotDevice, lifecycleOwner) {

    /**
     * Built on first access, which is usually the first getComponentsModel() call.
     */
    val viewModel: NormalItemViewModel by lazy {
        NormalItemViewModel(723).apply {
            title.set(context.getString(R.string.noise_reduction))
        }
    }

    override fun getComponentsModel(): CommonBindingMoreType
        = viewModel

    override fun needRequest(): Boolean = false

}
