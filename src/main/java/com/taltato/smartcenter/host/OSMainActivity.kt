/*
 * Screen for one Bluetooth device, identified by macAddress, which is taken from the launch intent
 * in pushFlutterParameters and must be set before bindSettingsHost can bind anything. Lifecycle
 * callbacks and serviceConnected send numbered codes to the inherited host through
 * sendHostMessage. Device data comes back from host getters as Bundles. The parser methods turn
 * these Bundles into entities and post them to three LiveData fields, skipping the post when the
 * value's string form is unchanged and the call is not forced. Every setter and action first
 * checks canCallApi, so it does nothing until the base class reports a successful init.
 */
package com.taltato.smartcenter.host

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.taltato.base.util.NothingOSUtil
import com.taltato.broadcase.ext.toBluetoothDevice
import com.taltato.generate.NOSProfileInfo
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.os.INOSSettingDetail
import com.taltato.os.ListNOSProfileInfo
import com.taltato.os.device.bluetooth.adapter.HeaderInfoEntity
import com.taltato.xservice.ProfileItemInfo
import com.taltato.xservicecore.XDevice
import com.taltato.xservicesdk.XServiceManager
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OSMainActivity : MainActivity(), INOSSettingDetail {
    /**
     * Written only by parserHeaderInfo through postValue, so getters may run off the main thread;
     * the overridden headerInfoLiveData returns this same object.
     */
    val mHeaderInfoLiveData = MutableLiveData<HeaderInfoEntity>()
    val mProfileInfoLiveData = MutableLiveData<ListNOSProfileInfo>()
    val mAudioTypeInfoLiveData = MutableLiveData<ListNOSProfileInfo>()
    val serviceConnectLiveData = MutableLiveData<Boolean>()
    /**
     * Stays empty until pushFlutterParameters runs. While it is empty, binding, serviceConnected
     * and all three parsers return without doing anything.
     */
    var macAddress = ""
    /**
     * Created only in bindSettingsHost; while null, the safe calls in getFastPairedIdByMac and
     * beforeDestroy do nothing.
     */
    private var xServiceManager: XServiceManager? = null
    override fun bindSettingsHost() {
        if (macAddress.isNotEmpty()) {
            xServiceManager = XServiceManager.getXService(this)
            xServiceManager?.onCreate()
            host?.bindService()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Calls super directly, so the address check in this class's registerSettingCallBack
        // override is not applied on a new intent.
        super.registerSettingCallBack(macAddress, "newIntent")
    }

    override fun onStart() {
        super.onStart()
        sendHostMessage(3, macAddress)
    }

    override fun onResume() {
        super.onResume()
        sendHostMessage(1, macAddress)
    }

    override fun afterOnPause() {
        // Clears the flags stored under keys 3 and 1, the same codes sent from onStart and
        // onResume, before code 2 is sent, and only sends it if init succeeded.
        hostStatus[macAddress]?.apply {
            this[3] = false
            this[1] = false
        }
        if (isInitSuccess(macAddress)) {
            sendHostMessage(2, macAddress)
        }
    }

    override fun onStop() {
        super.onStop()
        sendHostMessage(4, macAddress)
    }

    override fun beforeDestroy() {
        logWithTrace(com.taltato.link.bluetooth.sdk.util.Logger, 3) { "OSMainActivity_beforeDestroy:${canCallApi()}" }
        // Host teardown is skipped when init never succeeded; xServiceManager's destroy is wrapped
        // in runCatching, so a throw there cannot abort activity destruction.
        if (canCallApi()) {
            host?.onDestroy(macAddress)
            host?.unBindService()
        }
        if (macAddress.isNotEmpty()) {
            runCatching {
                xServiceManager?.onDestroy()
            }
        }
    }

    private fun canCallApi(address: String? = null): Boolean {
        // With no argument this checks the activity's own macAddress, not the realMac passed to
        // the caller; the setters and actions below use this form.
        return isInitSuccess(address ?: macAddress)
    }

    // Writes the message with its call site to the file log, and to logcat when debugging is on
    private inline fun logWithTrace(logger: Logger, level: Int, message: () -> String) {
        val tag = logger.TAG
        val depth = logger.depth
        // The message lambda runs only when the logger allows output, so building the string costs
        // nothing otherwise, and empty results are dropped.
        if (logger.isCanLogger(true)) {
            val text = message()
            if (text.isNotEmpty()) {
                val (traceTag, traceInfo) = logger.getTrace(depth)
                val time = logger.sdf.format(Date())
                FileLog.print(level, time, tag, "$text $traceInfo")
                if (logger.isDebug) {
                    Log.i(tag + traceTag, "$text $traceInfo")
                }
            }
        }
    }

    override fun pushFlutterParameters(intent: Intent): String? {
        // A null from super becomes "", so macAddress is never null and the emptiness checks
        // elsewhere decide whether any work happens.
        return (super.pushFlutterParameters(intent) ?: "").also {
            macAddress = it
        }
    }

    override fun getHeaderAndProfileData() {
        logWithTrace(com.taltato.base.util.Logger, 3) { "getHeaderAndProfileData" }
        // Runs on the IO scope after a 100 ms delay, fetching and parsing profiles before the
        // header; both parsers are forced, so LiveData is posted even when unchanged.
        XBluetoothManager.get().getIOScope().launch {
            delay(100)
            val profilesInfo = host?.getProfilesInfo(macAddress)
            // The Bundle needs the app's class loader to unparcel the custom Parcelable items it
            // contains.
            profilesInfo?.classLoader = javaClass.classLoader
            parserProfileList(macAddress, profilesInfo, true)
            val headerInfo = host?.getHeaderInfo(macAddress)
            headerInfo?.classLoader = javaClass.classLoader
            parserHeaderInfo(macAddress, headerInfo, true)
        }
    }

    override fun parserHeaderInfo(address: String?, headerInfo: Bundle?, forceCallback: Boolean?) {
        // Data for any other address is ignored, so callers may pass results for every device and
        // only the current one reaches the LiveData.
        if (address == macAddress) {
            if(macAddress.isEmpty()){
                return
            }
            val hasSame = mHeaderInfoLiveData.value
            val headerInfoEntity = HeaderInfoEntity(address, headerInfo)
            // Change check by string form. If no value exists yet, hasSame?.toString() is null,
            // which differs from any entity string, so the first result always posts. If a later
            // entity has the same string and forceCallback is false or null, nothing is posted.
            if (forceCallback == true || hasSame?.toString() != headerInfoEntity.toString()) {
                mHeaderInfoLiveData.postValue(headerInfoEntity)
            }
        }
    }

    override fun serviceConnected() {
        logWithTrace(com.taltato.base.util.Logger, 4) { "serviceConnected $macAddress" }
        if (macAddress.isEmpty()) {
            return
        }
        // Sends codes 0, 3, 1 and 7 in this order, then reports the connection through
        // serviceConnectLiveData.
        sendHostMessage(0, macAddress)
        sendHostMessage(3, macAddress)
        sendHostMessage(1, macAddress)
        sendHostMessage(7, macAddress)
        serviceConnectLiveData.postValue(true)
    }

    override fun parserAudioTypeList(
        address: String?,
        profilesInfo: Bundle?,
        forceCallback: Boolean?
    ) {
        if (address == macAddress) {
            if(macAddress.isEmpty()){
                return
            }
            // A null Bundle posts nothing, even when the call is forced.
            profilesInfo?.apply {
                val hasSame = mAudioTypeInfoLiveData.value
                val listNOSProfileInfo = getProfileFromBundle(address, this)
                if (forceCallback == true || hasSame?.toString() != listNOSProfileInfo.toString()) {
                    mAudioTypeInfoLiveData.postValue(listNOSProfileInfo)
                }
            }
        }
    }

    override fun parserProfileList(address: String?, profilesInfo: Bundle?, forceCallback: Boolean?) {
        if (address == macAddress) {
            if(macAddress.isEmpty()){
                return
            }
            profilesInfo?.apply {
                val hasSame = mProfileInfoLiveData.value
                val listNOSProfileInfo = getProfileFromBundle(address, this)
                if (forceCallback == true || hasSame?.toString() != listNOSProfileInfo.toString()) {
                    mProfileInfoLiveData.postValue(listNOSProfileInfo)
                }
            }
        }
    }

    private fun getProfileFromBundle(
        address: String,
        profilesInfo: Bundle
    ) : ListNOSProfileInfo {
        // API 33 and later use the typed getter, which can return null; the deprecated path falls
        // back to an empty list. Both cases end as an empty result because forEach is null-safe.
        val profileList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            profilesInfo.getParcelableArrayList("PROFILE_LIST", ProfileItemInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            profilesInfo.getParcelableArrayList<ProfileItemInfo>("PROFILE_LIST") ?: arrayListOf()
        }
        val mutableList = arrayListOf<NOSProfileInfo>()

        profileList?.forEach {
            // Null entries are skipped. Each remaining item maps to NOSProfileInfo with an empty
            // map, "" in the fifth position and ordinal widened to Long. For example, two items,
            // one of them null, give a list of one.
            it?.apply {
                mutableList.add(
                    NOSProfileInfo(
                        checked,
                        enable,
                        mapOf(),
                        groupTitle,
                        "",
                        hasDialog,
                        key,
                        ordinal?.toLong(),
                        title,
                        visible
                    )
                )
            }
        }

        return ListNOSProfileInfo(address, mutableList)
    }

    override val headerInfoLiveData: MutableLiveData<HeaderInfoEntity> get() {
        return mHeaderInfoLiveData
    }

    override val profileInfoLiveData: MutableLiveData<ListNOSProfileInfo> get() {
        return mProfileInfoLiveData
    }

    override val audioTypeInfoLiveData: MutableLiveData<ListNOSProfileInfo> get() {
        return mAudioTypeInfoLiveData
    }

    override fun getFastPairedIdByMac(realMac: String, callback: XServiceManager.Callback) {
        // Without Bluetooth permission the callback receives failure code -1 for an XDevice built
        // from realMac, and xServiceManager is never touched.
        if (!BleUtil.isPermission(this)) {
            logWithTrace(com.taltato.base.util.Logger, 3) { "get fastPaired Id failed , no permission ,address $realMac" }
            callback.onDeviceInfoFetchResult(XDevice(realMac), -1)
            return
        }
        logWithTrace(com.taltato.base.util.Logger, 3) { "get fastPaired by xservice ,address $realMac" }
        // The callback is set before the request so the lookup result goes to it; both calls are
        // skipped if bindSettingsHost never created the manager.
        xServiceManager?.setCallback(callback)
        xServiceManager?.getXDeviceForBT(realMac.toBluetoothDevice())
    }

    override fun getHeaderInfo(realMac: String) {
        // Runs synchronously on the caller's thread and checks init for realMac itself.
        if (canCallApi(realMac)) {
            val headerInfo = host?.getHeaderInfo(realMac)
            headerInfo?.classLoader = javaClass.classLoader
            parserHeaderInfo(realMac, headerInfo, true)
        }
    }

    override fun getProfileInfo(realMac: String) {
        if (canCallApi(realMac)) {
            val profilesInfo = host?.getProfilesInfo(realMac)
            profilesInfo?.classLoader = javaClass.classLoader
            parserProfileList(realMac, profilesInfo, true)
        }
    }

    override fun getSpatialInfo(realMac: String) {
        if (canCallApi()) {
            val bundle = host?.getAudio(realMac)
            Log.d("BluetoothHost", "getSpatialInfo OS MainActivity")
            bundle?.classLoader = javaClass.classLoader
            // Looks up the plugin on the engine cached as "main"; if the engine or plugin is
            // absent, the fetched bundle is dropped.
            FlutterEngineCache.getInstance().get("main")?.plugins?.get(NtEarPlugin::class.java)
                ?.let { if (it is NtEarPlugin) it.updateSettingSpatial(realMac, bundle) }
        }
    }

    override fun setProfileInfo(realMac: String, profileInfo: NOSProfileInfo) {
        if (canCallApi()) {
            // A null key becomes "", a null ordinal becomes 0 and is narrowed to Int, and a null
            // checked becomes false.
            host?.setProfile(
                realMac,
                profileInfo.key ?: "",
                (profileInfo.ordinal ?: 0).toInt(),
                profileInfo.checked == true
            )
        }
    }

    override fun setSpatialInfo(realMac: String, audioInfo: NOSProfileInfo) {
        if (canCallApi()) {
            host?.setAudio(
                realMac,
                audioInfo.key ?: "",
                audioInfo.checked == true
            )
        }
    }


    override fun setBluetoothAlias(realMac: String, alias: String) {
        if (canCallApi()) {
            host?.setAlias(realMac, alias)
        }
    }

    override fun forgetByOS(realMac: String): Boolean {
        return if (canCallApi()) {
            // Returns false both when init has not succeeded and when host is null.
            host?.forget(realMac) ?: false
        } else false
    }

    override fun disconnectByOS(realMac: String): Boolean {
        return if (canCallApi()) {
            host?.disConnect(realMac) ?: false
        } else false
    }

    override fun connectByOS(realMac: String): Boolean {
        return if (canCallApi()) {
            host?.connect(realMac) ?: false
        } else false
    }

    fun isSupportAudioDeviceType(realMac: String): Boolean {
        // Support needs the platform config check to pass and the key "audio_device_type" in the
        // host's settings config for that address; a null host gives an empty Bundle and so false.
        val supportConfig = NothingOSUtil.isSupportConfig(applicationContext)
        logWithTrace(com.taltato.link.bluetooth.sdk.util.Logger, 3) { "isSupportAudioDeviceType $supportConfig" }
        if (supportConfig) {
            val settingConfig: Bundle =
                host?.getSettingConfig(Bundle().apply { putString("address", realMac) })
                    ?: Bundle()
            logWithTrace(com.taltato.link.bluetooth.sdk.util.Logger, 3) { "isSupportAudioDeviceType config $settingConfig" }
            return settingConfig.containsKey("audio_device_type")
        }
        return false
    }

    override fun registerSettingCallBack(mac: String, tag: String) {
        // Registration only goes ahead for the current device; calls for any other mac are logged
        // and dropped.
        if (macAddress == mac) {
            super.registerSettingCallBack(mac, tag)
        } else {
            logWithTrace(com.taltato.link.bluetooth.sdk.util.Logger, 3) { TAG + " register_call ignore in os $tag mLastMac:${macAddress},mac:$mac" }
        }
    }

    override fun getAudioDeviceType(realMac: String) {
        if (canCallApi(realMac)) {
            // Gated on init for realMac and on audio type support; the support check costs an
            // extra host round trip on every call.
            if (isSupportAudioDeviceType(realMac)) {
                val audioDeviceType = host?.getAudioDeviceType(realMac)
                audioDeviceType?.classLoader = javaClass.classLoader
                parserAudioTypeList(realMac, audioDeviceType, true)
            }
        }
    }

    private fun mockData(realMac: String, key: String): ListNOSProfileInfo =
        ListNOSProfileInfo(realMac, emptyList())

    override fun setAudioDeviceType(realMac: String, profileInfo: NOSProfileInfo) {
        if (canCallApi(realMac)) {
            if (isSupportAudioDeviceType(realMac)) {
                // Converts nullable fields the same way as setProfileInfo before passing them to
                // the host.
                host?.setAudioDeviceType(
                    realMac,
                    profileInfo.key ?: "",
                    (profileInfo.ordinal ?: 0).toInt(),
                    profileInfo.checked == true
                )
            }
        }
    }

}
