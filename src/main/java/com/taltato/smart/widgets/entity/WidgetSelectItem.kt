/*
 * Wraps a stored DeviceItem as a bindable row, deciding once at construction whether its images
 * come from URLs or drawable resources. Devices that IOTDeviceManager returns as UnknownDevice or
 * NewSkuDevice use their URLs when any URL is non-empty, and their drawables otherwise. Every
 * other device, or a missing one, uses its own drawables or the default ear images. Whether the
 * row is stereo is decided separately, from the product's twsDeviceType.
 */
package com.taltato.smart.widgets.entity

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.taltato.base.util.Logger
import com.taltato.database.entity.DeviceItem
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.earbase.unknown.DeviceEarImage
import com.taltato.earbase.unknown.NewSkuDevice
import com.taltato.earbase.unknown.device.UnknownDevice

class WidgetSelectItem(val device: DeviceItem) {
    val name: String
        get() = device.name
    val thumbImage = ObservableInt()
    val isCircle = ObservableBoolean()
    val isChecked = ObservableBoolean()
    fun setSelected(select: Boolean) {
        isChecked.set(select)
    }

    val isNotCircle = ObservableBoolean()

    val leftImage = ObservableField<Int>(0)
    val rightImage = ObservableField<Int>(0)
    val stereoImage = ObservableField<Int>(0)

    val leftUrl = ObservableField("")
    val righUrl = ObservableField("")
    val disconnectUrl = ObservableField("")

    val isStereo = ObservableBoolean()

    val isNewDevice = ObservableBoolean()

    init {
        val iotDevice = IOTDeviceManager.getIOTDeviceByMacAddress(device.address)
        Logger.d { "unknown_widget WidgetSelectItem iotDevice address:${device.address},iotDevice:$iotDevice" }
        if (iotDevice is UnknownDevice || iotDevice is NewSkuDevice) { //新款 图片链接
            // Both types are cast to DeviceEarImage, and the cast throws ClassCastException for
            // either one that does not implement it.
            val deviceImage = iotDevice as DeviceEarImage
            if (deviceImage.leftUrl.isNotEmpty() || deviceImage.rightUrl.isNotEmpty() || deviceImage.disconnectUrl.isNotEmpty()) {
                Logger.d { "unknown_widget_sku_update UnknownDevice leftUrl:${deviceImage.leftUrl},right:${deviceImage.rightUrl},disconnect:${deviceImage.disconnectUrl}" }
                leftUrl.set(deviceImage.leftUrl)
                righUrl.set(deviceImage.rightUrl)
                disconnectUrl.set(deviceImage.disconnectUrl)
                // The resource ids are zeroed so layouts fall back to the URLs. stereoImage is not
                // set here and stays 0.
                leftImage.set(0)
                rightImage.set(0)
                isNewDevice.set(true)
            } else {
                leftUrl.set("")
                righUrl.set("")
                disconnectUrl.set("")
                isNewDevice.set(false)
                leftImage.set(deviceImage.leftImage)
                rightImage.set(deviceImage.rightImage)
                // stereoImage reuses the right-ear drawable.
                stereoImage.set(deviceImage.rightImage)
            }
        } else { //老款 图片库
            leftUrl.set("")
            righUrl.set("")
            disconnectUrl.set("")
            isNewDevice.set(false)
            Logger.d { "unknown_widget old device" }
            leftImage.set(iotDevice?.leftImage ?: R.drawable.ear_default_left)
            rightImage.set(iotDevice?.rightImage ?: R.drawable.ear_default_right)
            stereoImage.set(iotDevice?.rightImage ?: R.drawable.ear_default_right)
        }
        // A product that is not found counts as twsDeviceType 1, so only a known type of 6 makes
        // the row stereo.
        isStereo.set((IOTDeviceManager.getProductByModelId(device.modelId)?.twsDeviceType
            ?: 1) == 6)
    }
}
