/*
 * Shows the device serial number as a non-clickable list row and keeps it in step with what the
 * earbuds report. The constructor registers an observer on the remote configuration live data, and
 * refresh() sends the request. Each reply updates the stored device record, the row summary and
 * the status field, then passes the serial number to action. A missing serial number is treated as
 * an empty string throughout.
 */
package com.taltato.os.device.bluetooth.components

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.base.protocol.entity.DeviceConfiguration
import com.taltato.base.util.Logger
import com.taltato.core.ext.remoteConfiguration
import com.taltato.database.util.DatabaseUtils
import com.taltato.device.BaseFunctionComponents
import com.taltato.device.IOTDevice
import com.taltato.ear.R
import com.taltato.os.device.bluetooth.adapter.NormalItemViewModel

//规则说明 serialNumberStatus 等于2 表示有SN 等于1 表示无SN 等于-1 状态未知
class SerialNumberComponents(context: Context, iotDevice: IOTDevice, lifecycleOwner: LifecycleOwner, val action: (serialNumber:String)->Unit) : BaseFunctionComponents(context, iotDevice, lifecycleOwner) {
    val viewModel by lazy {
        // The row starts with the serial number already held on iotDevice until a reply replaces
        // it.
        NormalItemViewModel(1300).apply {
            title.set(context.getString(R.string.device_serial_number))
            clickAble.set(false)
            setSummary(iotDevice.serialNumber)
        }
    }

    var serialNumberStatus: Int = -1
    fun hasSerialNUmber(): Boolean {
       // The unknown status (-1) also counts as having one, so only a reply with an empty serial
       // number makes this false.
       return serialNumberStatus != 1
    }

    init {
        addListener(true)
    }

    override fun getComponentsModel(): CommonBindingMoreType {
        return viewModel
    }

    override fun refresh() {
        Logger.i("SerialNumberComponents refresh")
        iotDevice.twsDevice?.remoteConfiguration()?.sendMessage()
    }

    override fun addListener(clearObserver: Boolean) {
        Logger.i("SerialNumberComponents addListener")
        // Removing the observers bound to lifecycleOwner first keeps repeated calls from stacking
        // duplicate callbacks.
        if(clearObserver)
            iotDevice.twsDevice?.remoteConfiguration()?.liveData?.removeObservers(lifecycleOwner)
        iotDevice.twsDevice?.remoteConfiguration()?.liveData?.observe(lifecycleOwner) {
            it?.apply {
                val serialNumber = this.obtainPayload(DeviceConfiguration::class.java)?.serialNumber
                val sn = serialNumber?:""
                // Database errors are swallowed, so the summary, status and callback still run.
                kotlin.runCatching {
                    val devices = DatabaseUtils.deviceDao.getDeviceItem(iotDevice.macAddress)
                    val deviceItem = devices?.firstOrNull()
                    deviceItem?.apply { this.sn = sn }.run {
                        // The record is written only when the new sn is non-empty, so an empty
                        // reply never clears a stored serial number.
                        if (deviceItem != null && !deviceItem.sn.isNullOrEmpty()) {
                            DatabaseUtils.deviceDao.updateDeviceItem(deviceItem)
                        }
                    }
                }
                viewModel.setSummary(sn)
                // A reply with "ABC" gives 2, and a null or "" serial number gives 1.
                serialNumberStatus = if (sn.isNotEmpty()) 2 else 1
                Logger.i("SerialNumberComponents serialNumber :$sn  ")
                action(sn)
            }
        }
    }
}
