/*
 * Row for the equaliser in the phone's device settings. Its view model is built on first use with
 * ORDER and the equaliser title, and a tap hands ORDER to the product's osAction to open the
 * matching screen.
 */
package com.taltato.espeon.equalizer.os

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.device.BaseFunctionComponents
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.os.device.bluetooth.adapter.NormalItemViewModel

/**
 * The equaliser row (order 620) of the phone's device settings; a tap opens the product's
 * equaliser screen.
 */
class EqualizerComponents(
    context: Context,
    iotDevice: IOTDevice,
    lifecycleOwner: LifecycleOwner
) : BaseFunctionComponents(context, iotDevice, lifecycleOwner) {

    val viewModel: NormalItemViewModel by lazy {
        NormalItemViewModel(ORDER).apply {
            title.set(context.getString(R.string.equalizer))
        }
    }

    override fun getComponentsModel(): CommonBindingMoreType = viewModel

    override suspend fun onClickNormalItem(view: View): Boolean {
        // With IOTEspeonOsAction, 620 maps to BaseEqualiserActivity. An address with no known
        // product opens nothing, yet the click still reports true.
        IOTDeviceManager.getProductByMacAddress(iotDevice.macAddress)?.osAction
            ?.startActivity(iotDevice.macAddress, ORDER, context)
        return true
    }

    companion object {
        const val ORDER = 620
    }
}
