/*
 * Declares the callbacks a widget delegate must implement. They cover a device being removed,
 * switched off, unpaired or disconnected; new battery and noise readings; and widget removal or
 * data clearing. They also cover user-driven steps such as turning Bluetooth on, connecting and
 * deleting a device.
 */
package com.taltato.smart.widgets

import android.content.Context
import com.taltato.database.entity.WidgetItem
import com.taltato.device.widget.entity.DeviceBattery
import com.taltato.device.widget.entity.DeviceNoiseItem

/**
 * 小部件接口回调
 */
interface DeviceDelegateInterface {
    fun getTwsDeviceDeviceRemove(appWidgetId: Int)
    fun getTwsDeviceSystemSwitchOrPermissionOff(appWidgetId: Int, macAddress: String)
    fun getAllDeviceSystemNoPairDevice(appWidgetId: Int)
    fun getAllDeviceSystemSwitchOrPermissionOff(appWidgetId: Int, macAddress: String)

    fun deviceCallbackDisconnect(appWidgetId: Int, macAddress: String, deviceStatus: Int)
    fun deviceCallbackDisconnectDeviceRemove(appWidgetId: Int, macAddress: String)
    /**
     * Unlike most callbacks here, this one and the next take no widget id, only the device's MAC
     * address, so the implementation must find the affected widgets itself.
     */
    fun deviceCallbackUpdateBatteryData(macAddress: String, deviceBattery: DeviceBattery)
    fun deviceCallbackUpdateNoiseData(macAddress: String, noiseItem: DeviceNoiseItem)
    /**
     * This one gets the whole WidgetItem rather than an id and address.
     */
    fun createTWSDeviceIsNull(trueWireLessItem: WidgetItem)
    fun updateWidgetRemove(appWidgetId: Int)
    /**
     * This is the only callback that receives a Context, and it may be null.
     */
    fun updateWidgetClearData(context: Context?, appWidgetId: Int)
    fun connectActionWidgetRemove(appWidgetId: Int)
    fun noiseActionWidgetRemove(appWidgetId: Int)
    fun createTwsDeviceDisconnect(appWidgetId: Int, macAddress: String)
    /**
     * 打开蓝牙并连接
     * @param address 地址
     * @param connectDevice 是否连接
     */
    fun openBluetoothSwitch(address: String, connectDevice: Boolean)

    /**
     * 连接小部件的设备进行状态
     */
    fun connectFlowDeviceState(appWidgetId: Int, address: String)

    fun deleteDevice(appWidgetId: Int, macAddress: String)
}
