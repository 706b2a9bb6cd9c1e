package com.taltato.nt_ear

import com.taltato.base.router.device.DeviceColor
import com.taltato.base.util.Logger as BaseLogger
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.two.core.protocol.EarTwoSppProtocol
import com.taltato.earbase.unknown.NewSkuDevice
import com.taltato.earbase.unknown.device.UnknownDevice
import com.taltato.earbase.unknown.device.UnknownProduct
import com.taltato.generate.NtEarNativeApi
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_system_runtime.utils.PreviewListener
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.plugin.common.PluginRegistry

class NtEarPlugin: NtEarNativeApi, FlutterPlugin, ActivityAware,
    PluginRegistry.ActivityResultListener, PreviewListener {
    private var protocol = EarTwoSppProtocol()

    /**
     * Builds and registers a device for a fast-pair id, trying three sources in order: a native
     * template, then a known (non-Unknown) product, then a generic UnknownDevice. Returns null on
     * blank input or when the id is already registered.
     */
    private fun createUnknownDevice(
        fastPairID: String,
        productId: String,
        mac: String,
        colorId: String,
        name: String?
    ): IOTDevice? {
        if (fastPairID.isNullOrBlank() || productId.isNullOrBlank() || mac.isBlank()) {
            Logger.i("unknown_widget createUnknownDevice error: invalid parameters fastPairID:$fastPairID, productId:$productId, mac:$mac")
            return null
        }
        //如果已经存在, 不能继续添加
        if (IOTDeviceManager.allFastPairMap.keys.contains(fastPairID)) {
            Logger.i("unknown_widget createUnknownDevice skip: fastPairID already exists: $fastPairID")
            return null
        }
        //如果在 native 配置列表里能找到，创建 native 对应模板设备
        IOTDeviceManager.getNativeTemplateForModelId(fastPairID)?.let { nativeTemplateDevice ->
            Logger.i("unknown_widget createUnknownDevice use native template: $fastPairID,$mac")
            // Reflection needs a public no-arg constructor on the template's class. Only the
            // fields set below are carried over from the template.
            val newDevice: IOTDevice? = nativeTemplateDevice.javaClass.newInstance()
            if (newDevice != null) {
                if (nativeTemplateDevice.getOverrideDeviceName()){
                    newDevice.deviceName = nativeTemplateDevice.deviceName
                }
                newDevice.macAddress = mac
                newDevice.modelId = fastPairID
                newDevice.productId = nativeTemplateDevice.getProductId()
                newDevice.addAllGesturesItem(nativeTemplateDevice.getGestureList())

                newDevice.setMyMacAddress(mac)
                val allFastPairMap = IOTDeviceManager.allFastPairMap
                allFastPairMap[fastPairID] = fastPairID

                IOTDeviceManager.addAddressDevice(newDevice)
                // Runs after the new device is added, so an UnknownProduct entry for the same
                // product id is dropped once a native device exists for it.
                IOTDeviceManager.evictUnknownProductIfNativeExists(nativeTemplateDevice.getProductId())

                return newDevice
            }
        }
        val unKnownProduct = IOTDeviceManager.getProductByProductId(productId)
        // A product that is itself an UnknownProduct falls through to the generic UnknownDevice
        // path.
        if (unKnownProduct != null && unKnownProduct !is UnknownProduct) {
            val unknownIOTProductDevice = NewSkuDevice(DeviceColor.BLACK, fastPairID, productId)
            // When the product already has a device, its ANC level, advanced EQ flag, id and name
            // are copied. Otherwise the product's own settings are used.
            val knowDevice = unKnownProduct.deviceList.firstOrNull()
            if (knowDevice != null) {
                BaseLogger.i("unknown_widget_sku add anc number")
                unknownIOTProductDevice.setDeviceConfigs(
                    knowDevice.isSupportAdvanceEQ,
                    knowDevice.getANCLevel(""),
                    knowDevice.productId,
                    knowDevice.deviceName,
                )
            } else {
                BaseLogger.i("unknown_widget_sku add test sku")
                unknownIOTProductDevice.setDeviceConfigs(
                    unKnownProduct.supportAdvanceEq(),
                    unKnownProduct.supportANCLevel,
                    productId,
                    unKnownProduct.deviceName,
                )
            }
            val allFastPairMap = IOTDeviceManager.allFastPairMap
            allFastPairMap[fastPairID] = fastPairID

            unknownIOTProductDevice.macAddress = mac
            unknownIOTProductDevice.setMyMacAddress(mac)

            unKnownProduct.deviceList.add(unknownIOTProductDevice)

            IOTDeviceManager.addAddressDevice(unknownIOTProductDevice)
            return unknownIOTProductDevice
        }
        Logger.i("unknown_widget_projectId $productId white_list_android create unknown device")
        val unknownIOTProductDevice = UnknownDevice()
        // An empty or unparseable colorId falls back to BLACK, and a parse failure does not abort
        // creation.
        val deviceColor = if (colorId.isNotEmpty()) {
            try {
                DeviceColor.fromValue(colorId)
            } catch (e: Exception) {
                Logger.i("unknown_widget createUnknownDevice invalid colorId: $colorId, use default")
                DeviceColor.BLACK
            }
        } else {
            DeviceColor.BLACK
        }
        unknownIOTProductDevice.setDeviceConfigs(deviceColor, fastPairID, productId)
        // A null name keeps whatever deviceName UnknownDevice sets.
        if (name != null) {
            unknownIOTProductDevice.deviceName = name
        }

        // When no product matches productId, the device is still registered by address but belongs
        // to no product list.
        IOTDeviceManager.getProductByProductId(productId)?.deviceList?.add(unknownIOTProductDevice)
        unknownIOTProductDevice.macAddress = mac
        IOTDeviceManager.addAddressDevice(unknownIOTProductDevice)

        val allFastPairMap = IOTDeviceManager.allFastPairMap
        allFastPairMap[fastPairID] = fastPairID

        unknownIOTProductDevice.setMyMacAddress(mac)

        Logger.i("white_list_android tws Type:${unknownIOTProductDevice.twsDevice?.protocol?.deviceType}")
        Logger.i("iotDevice_error tws Type:${unknownIOTProductDevice.twsDevice?.protocol?.deviceType},tws:${unknownIOTProductDevice.twsDevice}")

        return unknownIOTProductDevice
    }

}
