package com.taltato.nt_ear

import android.content.Context
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.BtWidgetRefreshGate
import com.taltato.base.util.NothingOSUtil
import com.taltato.caseble.NtCaseBleApi
import com.taltato.caseble.NtPeerLinkBleApi
import com.taltato.database.entity.DeviceItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.two.core.protocol.EarTwoSppProtocol
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.generate.TelvazaHostApi
import com.taltato.generate.NewsHostApi
import com.taltato.generate.NoiseLevelHostApi
import com.taltato.generate.NtEarFlutterApi
import com.taltato.generate.NtEarNativeApi
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.device.BoundListener
import com.taltato.magicbutton.MagicButtonApiManager
import com.taltato.network.core.ApiResult
import com.taltato.nt_ear.audio.CallPlaybackAudioController
import com.taltato.nt_route.NtEarOTAInterface
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.os.INOSSettingDetail
import com.taltato.os.INOSSettingSpatial
import com.taltato.ota.OTAHelper
import com.taltato.smart.widgets.config.EarNewWidgetTWSDeviceManager
import com.taltato.smart.widgets.nothing.NothingWidgetTWSDeviceManager
import com.taltato.supermic.NtSupperMicApi
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import com.taltato.base.util.Logger as BaseLogger
import com.taltato.link.bluetooth.sdk.util.Logger as BtLogger

class NtEarPlugin : FlutterPlugin, NtEarNativeApi, ActivityAware,
    PluginRegistry.ActivityResultListener, PreviewListener {
    var flutterApi: NtEarFlutterApi? = null
    var telvazaApi: TelvazaHostApi? = null
    var newsApi: NewsHostApi? = null
    var superMicApi: NtSupperMicApi? = null
    var ntCaseBleApi: NtCaseBleApi? = null
    var ntPeerLinkBleApi: NtPeerLinkBleApi? = null
    var noiseLevelApi: NoiseLevelHostApi? = null
    var deviceDetail: INOSSettingDetail? = null
    var mainSpatial: INOSSettingSpatial? = null
    /**
     * SimpleDateFormat is not thread-safe; this shared instance should not be used from several
     * threads at once.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    var protocol: EarTwoSppProtocol = EarTwoSppProtocol()

    var context: Context? = null
    var activityBinding: ActivityPluginBinding? = null
    var magicButtonApi: MagicButtonApiManager = MagicButtonApiManager()
    var boundListener: BoundListener = object : BoundListener {
        override fun removeBind(address: String, isRemove: Boolean) {
            if (isRemove) {
                BtLogger.i("NtEarPlugin removeBind $address $isRemove")
                reboundDevice(address)
            } else {
                // This branch runs on the Bluetooth I/O scope; the isRemove branch calls
                // reboundDevice on the calling thread instead.
                XBluetoothManager.get().ioScope.launch {
                    // When the bond is not removed, only the entry with slotColorType 0 is
                    // deleted; other slot entries for the same address stay in the database.
                    val deviceItem = DatabaseUtils.deviceDao.getDeviceItem(address)?.firstOrNull { it.slotColorType == 0 }
                    deviceItem?.let { DatabaseUtils.deviceDao.deleteDeviceItem(deviceItem) }
                    DatabaseUtils.profileDao.deleteAll(address)
                    IOTDeviceManager.removeMacAddressDevice(address)
                    AppGlobals.get()?.let { GptProviderHelper.delete(it, address) }
                }
            }
        }
    }

    /**
     * 清除该设备在数据库中的记录
     */
    private fun reboundDevice(address: String) {
        // Only the first stored item for the address is deleted, whatever its slotColorType.
        val deviceItem =
            DatabaseUtils.deviceDao.getDeviceItem(address)?.firstOrNull()
        deviceItem?.let { DatabaseUtils.deviceDao.deleteDeviceItem(deviceItem) }
        DatabaseUtils.profileDao.deleteAll(address)
        IOTDeviceManager.removeMacAddressDevice(address)
        AppGlobals.get()?.let { GptProviderHelper.delete(it, address) }
    }

    private var simCountryChannel: MethodChannel? = null
    private var audioSessionChannel: MethodChannel? = null
    private var callHandler: CallPlaybackHandler = CallPlaybackHandler()
    private var callPlaybackAudioController: CallPlaybackAudioController? = null
    private var otaStatusChange: OtaDownloadCallbackImpl = OtaDownloadCallbackImpl()
    private var earOTACallback: NtEarOTAInterface = object : NtEarOTAInterface {
        override fun startOTA(
            address: String,
            fastPairId: String,
            filePath: String,
            firmwareVersion: String,
            productId: String,
            colorId: String
        ) {
            BaseLogger.i("ota test earOTACallback startOTA,mac:$address,fastPairId:$fastPairId,path:$filePath")


            // The selected device and model are saved before the device records are created, so
            // later lookups refer to this earbud.
            SpUtils.setSelectDeviceMac(address)
            SpUtils.setCurrentModel(fastPairId)

            // 创建对应的设备
            createUnknownDevice(fastPairId, productId, address, colorId)
            IOTDeviceManager.getAndCreateIOTDevice(address, fastPairId)

            // 保存当前设备的版本号
            val deviceItem = DatabaseUtils.deviceDao.getDeviceItem(address)?.firstOrNull()
            // With no stored item, a new one is inserted with an empty name and the given version,
            // which may itself be empty.
            if (deviceItem == null) {
                BtLogger.i("getFirmwareVersion deviceItem is null  $firmwareVersion")
                val item = DeviceItem(
                    deviceName = "",
                    macAddress = address,
                    deviceVersion = firmwareVersion,
                    model = fastPairId
                )
                DatabaseUtils.deviceDao.insertDeviceItem(item)
            } else {
                // An empty version never overwrites a version that is already stored.
                if (firmwareVersion.isNotEmpty()) {
                    deviceItem.deviceVersion = firmwareVersion
                    DatabaseUtils.deviceDao.updateDeviceItem(deviceItem)
                }
            }

            // 开始升级
            OTAHelper.registerTransfer(transferCallback)
            // The OTA target is set from this call's address, path and version before startOTA
            // runs, so the three calls must stay in this order.
            OTAHelper.initFirmwarmItem(address, filePath, firmwareVersion)
            OTAHelper.startOTA()
        }

        override fun stopOTA(address: String) {
            BaseLogger.i("ota test earOTACallback stopOTA")
            // Cancel comes first, then release, then unregistering the callback, so the callback
            // can still receive the cancel result.
            OTAHelper.cancelOTA()
            OTAHelper.release()
            OTAHelper.unregisterTransfer(transferCallback)
        }

        override fun unBindDevice(address: String) {
            // Widgets are kept by a different manager on Nothing OS, so deletion must go through
            // the matching one.
            if (NothingOSUtil.isNothingOS()) {
                // Context is null until the plugin is attached; it is passed through to the widget
                // managers as it stands.
                NothingWidgetTWSDeviceManager.deleteWidget(context, address)
            } else {
                EarNewWidgetTWSDeviceManager.deleteWidgetDevice(
                    context,
                    address
                )
            }
        }

        override fun freshEarWidget() {
            // Nothing is refreshed while context is null.
            context?.let { BtWidgetRefreshGate.requestFreshWidget(it, "NtEarPlugin.freshEarWidget") }
        }

    }
    private var transferCallback = TransferCallback()
    private var action: ((ApiResult<ServerFirmware>) -> Unit)? = null
    /**
     * Created unlocked.
     */
    private val mutex = Mutex(false)
    /**
     * One day in milliseconds: 1 × 60 × 60 × 24 × 1000 = 86,400,000.
     */
    private val INSTALL_MIN_TIME = 1L * 60 * 60 * 24 * 1000

}
