/*
 * Drives a personalised-sound switch row from a Boolean LiveData that the product's osAction
 * provides for this MAC address and key 716. Both click handlers run one flow: they flip the
 * current switch state and pass it to clickSwitchOrStartActivity. The switch changes only when
 * that call runs its callback. refresh() replaces the LiveData reference, so addListener must run
 * afterwards before the new source updates the switch.
 */
package com.taltato.os.device.bluetooth.components

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.base.util.Logger
import com.taltato.device.BaseFunctionComponents
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel

// 个性化声音不从固件中查询，从APP设置中直接查
class PersonalisedSoundComponents(
    context: Context,
    iotDevice: IOTDevice,
    lifecycleOwner: LifecycleOwner
) : BaseFunctionComponents(context, iotDevice, lifecycleOwner) {

    val viewModel: SwitchItemGapViewModel by lazy {
        SwitchItemGapViewModel(716).apply {
            title.set(context.getString(R.string.ear_personalised_sound))
            setSummary(
                context.getString(R.string.os_personalised_summary))
        }
    }

    /**
     * Null when no product matches the MAC address or the product has no osAction.
     */
    var liveData: LiveData<Boolean>? =
        IOTDeviceManager.getProductByMacAddress(iotDevice.macAddress)?.osAction?.getSwitchLiveData(
            iotDevice.macAddress,
            716
        )

    init {
        addListener(true)
    }

    override fun refresh() {
        // Only swaps the reference; observers stay on whatever LiveData they were attached to.
        liveData =
            IOTDeviceManager.getProductByMacAddress(iotDevice.macAddress)?.osAction?.getSwitchLiveData(
                iotDevice.macAddress,
                716
            )
    }

    override fun addListener(clearObserver: Boolean) {
        if (clearObserver) {
            liveData?.removeObservers(lifecycleOwner)
        }
        liveData?.observe(lifecycleOwner) {
            Logger.i("personalisedSoundLiveData $it")
            // Null maps to unchecked.
            viewModel.checked.set(it == true)
        }
    }

    override fun getComponentsModel(): CommonBindingMoreType
        = viewModel

    override suspend fun onClickSwitchItem(view: View): Boolean {
        var isChecked = viewModel.checked.get()
        // A null state counts as unchecked, so the target becomes true.
        isChecked = isChecked != true
        val macAddress = iotDevice.macAddress
        // If no product or osAction is found, the call is skipped and the switch keeps its state.
        IOTDeviceManager.getProductByMacAddress(macAddress)?.osAction?.clickSwitchOrStartActivity(
            macAddress,
            viewModel.order,
            context,
            isChecked
        ) {
            viewModel.checked.set(isChecked)
        }
        return true
    }

    /**
     * Same flow as onClickSwitchItem, used for the row's separate switch.
     */
    override suspend fun onClickSwitchGapSwitch(view: View): Boolean {
        val macAddress = iotDevice.macAddress
        val isChecked = viewModel.checked.get() != true
        IOTDeviceManager.getProductByMacAddress(macAddress)?.osAction?.clickSwitchOrStartActivity(
            macAddress,
            viewModel.order,
            context,
            isChecked
        ) {
            viewModel.checked.set(isChecked)
        }

        return true
    }
}
