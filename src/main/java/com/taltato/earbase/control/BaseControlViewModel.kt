/*
 * Shared gesture view model for the earbud control screens. register picks the device address and
 * pictures. loadGestureData reads the key configuration on an IO coroutine and rebuilds the
 * observable lists on the main thread. The set methods update a row and write its operation back.
 * register must run before loading or writing, because both look up the device by the address it
 * sets. The lookup is repeated on every call, so a device that is gone gives empty lists and
 * writes that do nothing.
 */
package com.taltato.earbase.control

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.base.util.Logger
import com.taltato.core.ext.keyConfiguration
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.protocol.device.TWSDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Gesture settings of one device for the control screens: reads the key configuration from the
 * earbuds into gesture rows (left, right and case lists) and writes a changed operation back.
 */
open class BaseControlViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set by register and used by every device lookup.
     */
    private var address: String = ""

    val leftGestureData = ObservableArrayList<CommonBindingMoreType>()
    val rightGestureData = ObservableArrayList<CommonBindingMoreType>()
    val caseGestureData = ObservableArrayList<CommonBindingMoreType>()
    val leftTextVisible = ObservableField(true)
    val rightTextVisible = ObservableField(false)

    /** Pictures of the left and right earbud of the device. */
    val leftSelectedRes = ObservableField(0)
    val rightSelectedRes = ObservableField(0)

    /** (1, read ok) each time the gesture lists are rebuilt from the earbuds. */
    val dataUpdate = MutableLiveData<Pair<Int, Boolean>>()

    /** The gesture row whose operations are shown. */
    var selectedItem: ControlGestureViewModel? = null
        set(value) {
            field = value
            // Keeps the observable copy in step, so pages bound to it see the new row.
            selectedItemViewModel.set(value)
        }

    /** [selectedItem] as the operation pages bind it. */
    val selectedItemViewModel = ObservableField<ControlGestureViewModel?>()

    fun getAddress(): String = address

    /** Takes the device from the launching extras ("device_address"), else the selected device. */
    open fun register(extras: Bundle?) {
        // An empty address in the extras also falls back to the selected device.
        address = extras?.getString(DEVICE_ADDRESS)?.takeIf { it.isNotEmpty() } ?: SpUtils.selectDeviceMac
        VoiceAssistantUtil.initParameters(address)
        // An unknown address leaves both pictures at 0.
        IOTDeviceManager.getIOTDeviceByMacAddress(address)?.let {
            leftSelectedRes.set(it.leftImage)
            rightSelectedRes.set(it.rightImage)
        }
    }

    /**
     * Null when the lookup finds no device for the address.
     */
    fun getTwsDevice(): TWSDevice? = IOTDeviceManager.getIOTDeviceByMacAddress(address)?.twsDevice

    /** Reads the key configuration and rebuilds the lists; [create] makes the row of one operation. */
    fun loadGestureData(create: (ControlConfigurationEntity.Operation) -> ControlGestureViewModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing device, or a null response, gives a null entity.
            val entity = getTwsDevice()?.keyConfiguration()?.getSyncResponse()
                ?.obtainPayload(ControlConfigurationEntity::class.java)
            withContext(Dispatchers.Main) {
                // The lists are cleared even when the read failed, so a failure shows empty lists
                // rather than stale rows.
                leftGestureData.clear()
                rightGestureData.clear()
                caseGestureData.clear()
                entity?.operations?.forEach {
                    val item = create(it)
                    when {
                        // The case is checked before the left side. An operation that is neither
                        // the case nor left goes to the right list.
                        it.device == DEVICE_CASE -> caseGestureData.add(item)
                        isLeftDevice(it.device) -> leftGestureData.add(item)
                        else -> rightGestureData.add(item)
                    }
                }
                // Posted after the lists are filled, so observers see the new rows. The flag is
                // false when nothing was read.
                dataUpdate.value = 1 to (entity != null)
            }
        }
    }

    /** An operation chosen on the operation page: shown on the row and written to the earbuds. */
    open fun setGestureData(itemViewModel: ControlGestureViewModel, dialogItemViewModel: ControlOperationViewModel) {
        itemViewModel.onClickSelectedOperation(getApplication(), dialogItemViewModel)
        // Sends the row's options as they stand after onClickSelectedOperation has updated them.
        sendOperation(itemViewModel.options)
    }

    /**
     * A noise-control mode toggled on the operation page; 0 means the toggle would leave fewer
     * than two modes and is refused.
     */
    open fun setAncGestureData(
        itemViewModel: ControlGestureViewModel,
        operation: Int,
        dialogItemViewModel: ControlOperationViewModel
    ) {
        if (operation == 0) return
        dialogItemViewModel.convertAnc(operation, true)
        itemViewModel.updateOperationText(operation, getApplication())
        sendOperation(itemViewModel.options)
    }

    fun sendOperation(operation: ControlConfigurationEntity.Operation) {
        // Fire-and-forget: the result is only logged, so the row keeps the new operation even if
        // the write fails.
        viewModelScope.launch(Dispatchers.IO) {
            val isSuccess = getTwsDevice()?.keyConfiguration()
                ?.setSync(ControlConfigurationEntity(operation).obtainDataPacket())
            Logger.i("sendOperation $operation isSuccess:$isSuccess")
        }
    }

    companion object {
        const val DEVICE_ADDRESS = "device_address"
        /**
         * The device value that marks an operation as the case's. Left and right are decided by
         * isLeftDevice.
         */
        const val DEVICE_CASE = 7
    }
}
