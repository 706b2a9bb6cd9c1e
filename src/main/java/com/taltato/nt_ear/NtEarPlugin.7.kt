package com.taltato.nt_ear

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.taltato.base.util.NothingOSUtil
import com.taltato.base.util.ext.toMD5
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.widget.news.NewsMedia3Manager
import com.taltato.event.log.BigDataControl
import com.taltato.generate.NOSHeaderInfo
import com.taltato.generate.NtDeviceParams
import com.taltato.generate.NtEarNativeApi
import com.taltato.log.Logger
import com.taltato.magicbutton.MagicButtonApiManager
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.os.INOSSettingDetail
import com.taltato.os.INOSSettingSpatial
import com.taltato.xservice.ProfileItemInfo
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.plugin.common.PluginRegistry
import java.util.ArrayList
import kotlin.Result
import kotlin.text.Charsets

@ExperimentalStdlibApi
class NtEarPlugin :
    NtEarNativeApi,
    FlutterPlugin,
    ActivityAware,
    PluginRegistry.ActivityResultListener,
    PreviewListener {

    private var mainSpatial: INOSSettingSpatial? = null
    private var deviceDetail: INOSSettingDetail? = null

    fun updateSettingSpatial(address: String, audioInfo: Bundle) {
        // Normalises the address to carry exactly one "mac:" prefix, so "mac:AA" and "AA" both
        // become "mac:AA".
        val macAddress = if (address.startsWith("mac:")) {
            "mac:${address.substring(4)}"
        } else {
            "mac:$address"
        }
        IOTDeviceManager.getAndCreateIOTDevice(macAddress, null)?.let { device ->
            device.spatialInfo = audioInfo
        }
    }

    fun profileItemInfos(bundle:Bundle?): ArrayList<ProfileItemInfo>? {
        val list = bundle?.getParcelableArrayList<Parcelable>("itemsInfo")
        // Returns null for a missing bundle, a missing list or an empty list, as well as when any
        // element is not a ProfileItemInfo.
        if (!list.isNullOrEmpty()) {
            try {
                val profileArray = ArrayList<ProfileItemInfo>()
                for (it in list) {
                    profileArray.add(it as ProfileItemInfo)
                }
                return profileArray
            } catch (e: Exception) {
                // list is non-empty here, so reading the first element cannot fail.
                Logger.w("ListDataParse <2>  class:${list[0].javaClass.name} ${e.message}")
            }
        }
        return null
    }

    fun parserProfileList(address: String, profilesInfo: Bundle?){
        Logger.d("parserProfileList $address")
        IOTDeviceManager.getAndCreateIOTDevice(address, null)?.let { device ->
            Logger.d("deviceDetail:$deviceDetail twsDevice:${device.twsDevice}")
            deviceDetail?.parserProfileList(address, profilesInfo)
        }
    }

    override fun uploadEventTrack(
        forceUpload: Boolean,
        callback: (Result<Boolean>) -> Unit
    ) {
        BigDataControl.checkAndUpload(forceUpload)
    }

    override fun updateEarInfo(
        realMac: String,
        modelId: String,
        device: NtDeviceParams?,
        callback: (Result<Boolean>) -> Unit
    ) {
        var updateInfo = false
        val twsDevice = IOTDeviceManager.getAndCreateIOTDevice(realMac, modelId)?.let {
            it.myMacAddress = realMac
            it.twsDevice
        }
        twsDevice?.let {
            val old = it.flutterDevice
            val oldSN = old?.sn ?: ""
            val oldVersion = old?.version ?: ""
            val oldModeId = old?.modelId ?: ""

            var newSN = device?.sn ?: ""
            val newVersion = device?.version ?: ""
            var newModelId = device?.modelId ?: ""
            if (newSN.isNotEmpty()) {
                // The serial is stored only as its UTF-8 MD5, so later comparisons against oldSN
                // are hash to hash.
                newSN = newSN.toByteArray(charset = Charsets.UTF_8).toMD5()
            }
            // On first sight of this device the incoming params are stored as they are, apart from
            // the hashed serial; no change flag is set.
            if (old == null){
                it.flutterDevice = device?.copy(sn = newSN)
                logi { "updateEarInfo first update ${realMac}" }
            }
            else {
                // An empty incoming serial never overwrites a stored one; the stored value is
                // carried forward instead.
                if (oldSN != newSN && newSN.isNotEmpty()) {
                    updateInfo = true
                    logi { "updateEarInfo change sn:${oldSN} newSN:${newSN}" }
                } else {
                    newSN = oldSN
                }

                // Version follows the same rule: an empty new version keeps the old one, and a
                // changed one is also written to the device.
                var tempVersion = oldVersion
                if (oldVersion != newVersion && newVersion.isNotEmpty()) {
                    tempVersion = newVersion
                    it.version = newVersion
                    updateInfo = true
                    logi { "updateEarInfo change version:${oldVersion} newVersion:${newVersion}" }
                }

                // An empty incoming model id keeps the stored one rather than clearing it.
                if (oldModeId != newModelId && newModelId.isNotEmpty()) {
                    updateInfo = true
                    logi { "updateEarInfo change modelId:${oldModeId} newModelId:${newModelId}" }
                } else {
                    newModelId = oldModeId
                }

                // The stored params are replaced only when serial, version or model id actually
                // changed; other fields in device are taken from the new params only then.
                if (updateInfo) {
                    it.flutterDevice = device?.copy(sn = newSN, modelId = newModelId, version = tempVersion)
                    logi {
                        "updateEarInfo change mac:${realMac} sn:${newSN} version:${tempVersion} modelId:${newModelId}"
                    }
                }
            }
        }
    }

    override fun fetchEarLog(
        realMac: String,
        modelId: String,
        device: NtDeviceParams?,
        callback: (Result<Boolean>) -> Unit
    ) {
        IOTDeviceManager.getAndCreateIOTDevice(realMac, modelId)?.let {
            it.myMacAddress = realMac
            val twsDevice = it.twsDevice
            twsDevice?.let { subTwsDevice ->
                subTwsDevice.flutterDevice = device?.copy(sn = device.sn?.toByteArray(charset = Charsets.UTF_8)?.toMD5())
                BigDataControl.autoFetchDelay(subTwsDevice)
            }
        }
    }

    private var context: Context? = null
    private var magicButtonApi: MagicButtonApiManager = MagicButtonApiManager()

    override fun nothingNewsPlay(callback: (Result<Unit>) -> Unit) {
        context?.let { NewsMedia3Manager.playNothingWidget() }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        magicButtonApi.onActivityResult(requestCode, resultCode, data)
        // Always reports the result as handled, whatever the request code.
        return true
    }

    override fun getPhoneSpatialAudio(
        realMac: String,
        needGet: Boolean,
        callback: (Result<Boolean>) -> Unit
    ) {
        // In China the phone is always reported as not supporting spatial audio, and the stored
        // flag is cleared before any spatial query.
        val China = NothingOSUtil.isChina(context)
        if (China) {
            callback(Result.success(false))
            SpUtils.setPhoneSupportSpatial(0)
            return
        }
        val pair = mainSpatial?.isSupportSpatial(realMac)
        if (pair?.first == true) {
            logi { "getPhoneSpatialAudio support" }
            if (needGet) {
                mainSpatial?.getPhoneSpatialStatus(realMac)
                // The profile list is parsed only while no detail handler is set.
                if (deviceDetail == null){
                    parserProfileList(realMac, mainSpatial?.getMainProfileStatus(realMac))
                }
            }
            callback(Result.success(true))
        } else {
            var support = false
            // A null pair and a pair with no bundle are both treated as unsupported.
            if (pair?.second == null) {
                logi { "getPhoneSpatialAudio not support" }
                SpUtils.setPhoneSupportSpatial(0)
                callback(Result.success(support))
            } else {
                // The class loader is set so the parcelable items in the bundle can be read back
                // as ProfileItemInfo.
                pair.second?.setClassLoader(javaClass.classLoader)
                // Only the first spatial audio entry decides support
                support = profileItemInfos(pair.second)
                    ?.firstOrNull { it.key == "SPATIAL_AUDIO" }
                    ?.visible ?: false
                logi { "getPhoneSpatialAudio support $support" }
                if (support) {
                    SpUtils.setPhoneSupportSpatial(1)
                    // The bundle is non-null in this branch, since the null case was handled
                    // above.
                    updateSettingSpatial(realMac, pair.second!!)
                    if (needGet) {
                        mainSpatial?.getPhoneSpatialStatus(realMac)
                        if (deviceDetail == null){
                            parserProfileList(realMac, mainSpatial?.getMainProfileStatus(realMac))
                        }
                    }
                } else {
                    // The stored flag is cleared whenever the bundle lists no visible spatial
                    // audio entry, including when parsing fails.
                    SpUtils.setPhoneSupportSpatial(0)
                }
                callback(Result.success(support))
            }
        }
    }

    override fun setPhoneSpatialAudio(
        realMac: String,
        status: Long,
        lastStatus: Long,
        callback: (Result<Unit>) -> Unit
    ) {
        logi { "getPhoneSpatialAudio setPhoneSpatialAudio $status" }
        // Status values are narrowed to Int for the setting interface.
        mainSpatial?.setPhoneSpatialStatus(realMac, status.toInt(), lastStatus.toInt())
        callback(Result.success(Unit))
    }

    override fun getHeaderInfo(realMac: String, callback: (Result<NOSHeaderInfo?>) -> Unit) {
        logi { "getHeaderInfo realMac:$realMac" }
        deviceDetail?.getHeaderInfo(realMac)
        // The callback always receives null; the header info is not passed back through it.
        callback(Result.success(null))
    }

}
