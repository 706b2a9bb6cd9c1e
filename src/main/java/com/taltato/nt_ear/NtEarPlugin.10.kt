package com.taltato.nt_ear

import android.content.Context
import android.os.Bundle
import com.taltato.device.IOTDeviceManager
import com.taltato.device.IOTProductDevice
import com.taltato.earbase.essential.fenbeno.FenbeNoUtil
import com.taltato.earbase.unknown.NewSkuDevice
import com.taltato.earbase.unknown.device.UnknownDevice
import com.taltato.earbase.unknown.device.UnknownProduct
import com.taltato.earbase.unknown.entity.UnknownProjectInfo
import com.taltato.generate.NOSProfileInfo
import com.taltato.generate.NtEarDeviceData
import com.taltato.generate.NtEarFlutterApi
import com.taltato.generate.NtEarNativeApi
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.tranform.XDefaultParser
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_system_runtime.utils.PreviewListener
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.plugin.common.PluginRegistry

class NtEarPlugin : FlutterPlugin, ActivityAware, NtEarNativeApi, PreviewListener, PluginRegistry.ActivityResultListener {

    private var flutterApi: NtEarFlutterApi? = null

    /**
     * Refreshes the cached info of a device already known for modelId with the images and name in
     * item. Device types other than the two handled here are left untouched.
     */
    private suspend fun updateExistingDevice(
        iotDevice: IOTProductDevice,
        item: UnknownProjectInfo,
        modelId: String
    ) {
        val device = IOTDeviceManager.getInfoByModelId(modelId)
        if (device is UnknownDevice && iotDevice is UnknownProduct) {
            com.taltato.base.util.Logger.i("unknown_widget_download_url after update image")
            // Registers the modelId as a fast-pair key mapping to itself, as the NewSku branch
            // also does.
            IOTDeviceManager.allFastPairMap[modelId] = modelId
            iotDevice.addIotDevice(
                modelId,
                item.leftImageUrl ?: "",
                item.rightImageUrl ?: "",
                item.globalImageUrl ?: "",
                item.name ?: ""
            )
        } else if (device is NewSkuDevice) {
            val iotProduct = IOTDeviceManager.getProductByModelId(modelId)
            // Take the configuration from a real device of the same product
            val product = iotProduct?.deviceList?.find { d ->
                d !is NewSkuDevice
            }
            // With no real device to copy from, the configuration is left as is, but the map entry
            // and images are still updated.
            if (product != null) {
                com.taltato.base.util.Logger.i("unknown_widget_sku updateDeviceInfoList add anc number")
                device.setDeviceConfigs(
                    isSupportAdvancedEq = product!!.isSupportAdvanceEQ,
                    maxLevel = product!!.getANCLevel(""),
                    modelId = item.modelId,
                    deviceName = item.name ?: ""
                )
            }
            IOTDeviceManager.allFastPairMap[modelId] = modelId
            device.setNewEarImage(
                item.leftImageUrl ?: "",
                item.rightImageUrl ?: "",
                item.globalImageUrl ?: ""
            )
        }
    }

    /**
     * Reports success at once without starting anything here.
     */
    override fun startRecorderService(callback: (Result<Unit>) -> Unit) {
        callback(Result.success(Unit))
    }

    /**
     * For each device imported from Flutter, opens SPP state tracking and hands it to FenbeNo once
     * its TWS link is connected.
     */
    private fun connectFenbeNo(context: Context) {
        flutterApi?.importDevice { result ->
            result.getOrNull()?.let { importDevice ->
                importDevice.forEach { deviceData ->
                    XBluetoothManager.get().getDevice(deviceData.realMac ?: "")
                        .spp(parser = XDefaultParser()).addDeviceSateChange()
                    // A missing MAC or fast-pair ID is passed as "".
                    val device = IOTDeviceManager.getAndCreateIOTDevice(
                        deviceData.realMac ?: "",
                        deviceData.fastPairID ?: ""
                    )
                    val twsDevice = device?.twsDevice
                    Logger.i("FenbeNo-Record connectFenbeNo twsDevice:$twsDevice")
                    // Devices without a connected TWS link are not handed to FenbeNo.
                    if (twsDevice?.isConnected() == true) {
                        Logger.i("FenbeNo-Record connectFenbeNo device:${deviceData.realMac}")
                        FenbeNoUtil.connectToDevice(context, twsDevice.device)
                    }
                }
            }
            result.exceptionOrNull()?.also {

            }
        }
    }

    fun importDevice(callback: (Map<String, NtEarDeviceData>?) -> Unit) {
        Logger.i("importDevice start $flutterApi")
        flutterApi?.importDevice { result ->
            Logger.i("importDevice callback")
            val getOrNull: List<NtEarDeviceData>? = result.getOrNull()
            // The callback runs once: with the map (or null if no list came back) on success, and
            // with null on failure.
            if (result.isSuccess) {
                // Keyed by realMac, with a missing MAC mapped to "". Entries sharing a key
                // collapse, and the last one wins.
                callback(getOrNull?.associateBy { data ->
                    data.realMac ?: ""
                })
            }
            result.exceptionOrNull()?.also {
                callback(null)
            }
        }
    }

    fun updateSettingSpatial(address: String?, audioInfo: Bundle?) {
        // Set before profileItemInfos reads the bundle, so Parcelable entries unmarshal with this
        // plugin's class loader and not the framework default.
        audioInfo?.classLoader = this.javaClass.classLoader
        val audioList = profileItemInfos(audioInfo)
        address?.also {
            var audioInfoList = ArrayList<NOSProfileInfo?>()
            audioList?.forEach {
                it?.let {
                    // Null entries are skipped. The order comes from the entry's ordinal, and
                    // extra is always sent empty.
                    audioInfoList.add(
                        NOSProfileInfo(
                            checked = it?.checked,
                            enable = it?.enable,
                            extra = emptyMap(),
                            groupTitle = it.groupTitle,
                            subTitle = it.extras.getString("SUB_TITLE"),
                            hasDialog = it.hasDialog,
                            key = it.key,
                            order = it.ordinal?.toLong(),
                            title = it.title,
                            visible = it.visible
                        )
                    )
                    Logger.i("updateSettingSpatial updateAudioInfo key:${it.key},checked:${it.checked}")
                }
            }
            // Sent whenever an address is given, even when the list is empty or the bundle was
            // null.
            flutterApi?.updateSpatialInfo(it, audioInfoList) {
                Logger.i("updateSettingSpatial updateAudioInfo  $address")
            }
            var spatialVisible = audioList?.find { it.key == "SPATIAL_AUDIO" }?.visible

            // The phone's spatial status is pushed only when the SPATIAL_AUDIO entry is present
            // and visible; a hidden or missing entry leaves the phone state unchanged.
            if (spatialVisible == true) {
                var spatialAudioChecked =
                    audioList?.find { it.key == "SPATIAL_AUDIO" }?.checked == true
                var headTrackChecked = audioList?.find { it.key == "HEAD_TRACK" }?.checked == true
                // 0: off, 1: spatial audio only, 2: spatial audio with head tracking
                var status = if (spatialAudioChecked) {
                    // Head tracking counts only when spatial audio is checked, so spatial off with
                    // head track checked still gives 0.
                    if (headTrackChecked) 2 else 1
                } else 0
                Logger.i("updatePhoneSpatial status:$status")
                flutterApi?.updatePhoneSpatialAudio(it, status.toLong()) {

                }
            }
        }
    }

}
