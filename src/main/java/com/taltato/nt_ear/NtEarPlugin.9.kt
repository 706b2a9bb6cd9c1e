package com.taltato.nt_ear

import com.taltato.base.router.device.DeviceColor
import com.taltato.base.util.NothingOSUtil
import com.taltato.device.IOTDeviceManager
import com.taltato.device.IOTProductDevice
import com.taltato.earbase.unknown.NewSkuDevice
import com.taltato.earbase.unknown.device.UnknownDevice
import com.taltato.earbase.unknown.device.UnknownProduct
import com.taltato.earbase.unknown.entity.UnknownProjectInfo
import com.taltato.generate.NOSProfileInfo
import com.taltato.generate.NtEarNativeApi
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.os.INOSSettingDetail
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.plugin.common.PluginRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.taltato.base.util.Logger as BaseLogger
import com.taltato.link.bluetooth.sdk.util.Logger as SdkLogger

class NtEarPlugin : NtEarNativeApi, FlutterPlugin, ActivityAware,
    PluginRegistry.ActivityResultListener, PreviewListener {

    /**
     * While this is null, setSpatialInfo and setBluetoothAlias do nothing.
     */
    private var deviceDetail: INOSSettingDetail? = null

    override fun setSpatialInfo(realMac: String, info: NOSProfileInfo?,
                                callback: (Result<Boolean>) -> Unit) {
        SdkLogger.logI { "setSpatialInfo realMac:$realMac,info:${info?.key} enable:${info?.enable}" }
        // A null info is ignored, and the callback is never invoked on either path.
        info?.let {
            deviceDetail?.setSpatialInfo(realMac, it)
        }
    }

    override fun setBluetoothAlias(realMac: String, alias: String?,
                                   callback: (Result<Boolean>) -> Unit) {
        SdkLogger.logI { "setBluetoothAlias realMac:$realMac,alias:$alias" }
        // A null alias is ignored, and the callback is never invoked on either path.
        alias?.let {
            deviceDetail?.setBluetoothAlias(realMac, it)
        }
    }

    override fun isSupportEssentialSpace(callback: (Result<Boolean>) -> Unit) {
        val supportEssential = NothingOSUtil.isSupportEssential()
        BaseLogger.logI { "test_record isSupportEssentialSpace" }
        callback(Result.success(supportEssential))
    }

    override fun isSupportEssentialVoice(callback: (Result<Boolean>) -> Unit) {
        val supportVoice = NothingOSUtil.isSupportEssentialVoice()
        BaseLogger.logI { "isSupportEssentialVoice:$supportVoice" }
        callback(Result.success(supportVoice))
    }

    // Answers Flutter at once; the configs are applied in the background.
    override fun updateWhiteListConfigs(configs: String, callback: (Result<Unit>) -> Unit) {
        callback(Result.success(Unit))
        XBluetoothManager.get().ioScope.launch {
            // The task runs on the Default dispatcher rather than the io scope's own dispatcher.
            withContext(Dispatchers.Default) {
                updateWhiteListConfigsTask(configs, this@NtEarPlugin)
            }
        }
    }

    // Answers Flutter at once; the device info list is applied in the background.
    override fun updateDeviceInfoList(configs: String, callback: (Result<Unit>) -> Unit) {
        callback(Result.success(Unit))
        XBluetoothManager.get().ioScope.launch {
            withContext(Dispatchers.Default) {
                updateDeviceInfoListTask(configs, this@NtEarPlugin)
            }
        }
    }

    private fun isNativelyConfiguredModel(model: String): Boolean {
        // Blank model ids are rejected before any lookup is made.
        if (model.isBlank()) return false
        val device = IOTDeviceManager.getInfoByModelId(model) ?: return false
        // A model counts as native only if it resolves to a device that is neither an
        // UnknownDevice nor a NewSkuDevice.
        return device !is UnknownDevice && device !is NewSkuDevice
    }

    /**
     * Checks whether [model] belongs to a known native product, i.e. one that is not an [UnknownProduct].
     */
    fun isNativeProductForModel(model: String): Boolean {
        if (model.isBlank()) return false
        val product = IOTDeviceManager.getProductByModelId(model) ?: return false
        return product !is UnknownProduct
    }

    suspend fun handleNewDevice(product: IOTProductDevice,
                                info: UnknownProjectInfo, fastPairId: String) {
        // An UnknownProduct adds the fast pair id through addIotDevice; any other product gets a
        // NewSkuDevice appended instead.
        if (product is UnknownProduct) {
            SdkLogger.logI { "unknown_widget_sku_update newProject projectId:${product.productId}, fastPairId:$fastPairId" }
            BaseLogger.logI { "unknown_widget_download_url first add image" }
            // Registers fastPairId as both key and value so the id is tracked as known before the
            // product gains its device entry.
            IOTDeviceManager.allFastPairMap[fastPairId] = fastPairId
            // Missing image URLs and name are passed as empty strings, never null, so the product
            // always receives all four values.
            product.addIotDevice(fastPairId, info.leftImageUrl ?: "", info.rightImageUrl ?: "",
                info.globalImageUrl ?: "", info.name ?: "")

        } else {
            SdkLogger.logI { "unknown_widget newSkuDevice projectId:${product.productId}, fastPairId:$fastPairId" }
            // A new SKU of a known product starts as BLACK and reuses the product's productId, so
            // it inherits that product's identity.
            val newSkuDevice = NewSkuDevice(DeviceColor.BLACK, fastPairId, product.productId)
            BaseLogger.logI { "unknown_widget_sku add anc number" }
            // ANC level and advanced EQ support are copied from the parent product, so the new SKU
            // offers the same features.
            newSkuDevice.setDeviceConfigs(product.supportAdvanceEq(), product.supportANCLevel,
                product.productId, info.name ?: "")
            IOTDeviceManager.allFastPairMap[fastPairId] = fastPairId
            newSkuDevice.setNewEarImage(info.leftImageUrl ?: "", info.rightImageUrl ?: "",
                info.globalImageUrl ?: "")
            // The device becomes visible through the product's deviceList only after its configs
            // and images are set.
            product.deviceList.add(newSkuDevice)
        }
    }

}
