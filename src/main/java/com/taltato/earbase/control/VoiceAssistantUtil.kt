/*
 * Caches the flags that decide whether the GPT voice assistant option is offered for one pair of
 * earbuds. initParameters fills them for a device address from four sources: a phone feature
 * check, the installed app's version, a stored preference and a per-device database row. The is*
 * queries only combine the cached values, so they return false until initParameters has run on a
 * supported phone. resetParameters clears the per-device flags, and the update* methods clear the
 * tip flags once the tips have been shown.
 */
package com.taltato.earbase.control

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.base.view.ApplicationViewModel
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.log.FileLog

import java.util.Date

object VoiceAssistantUtil {
    private var isPhoneSupport = false//手机是否存 NTF_BT_GPT feature
    private var isBudsSupport = false//耳机是否支持GPT
    private var isSelectChatGpt = false//是否选择了Chat GPT
    private var isShowDeviceTips = false//是否显示设备提示
    private var isInstall = false//ChatGpt App是否已安装
    private var isVersionSupport = false//ChatGpt Version是否支持
    fun isSelectChatGpt() = isSelectChatGpt
    fun setSelectChatGpt(select: Boolean) { isSelectChatGpt = select }
    fun isShowDeviceTips() = isShowDeviceTips
    var showDeviceTips: Boolean
        get() = isShowDeviceTips
        set(value) { isShowDeviceTips = value }
    fun isInstall() = isInstall
    fun isVersionSupport() = isVersionSupport
    private var isNeedShowTipDialog = false

    private var chatGPTPkgName = "com.openai.chatgpt"
    var unavailableVersion = false//ChatGpt不可用

    fun initParameters(address: String) {
        // On any other OS nothing is refreshed, so every flag keeps its previous value, which is
        // false on first start.
        if (NothingOSUtil.isNothingOS()) {
            // Any exception is caught, so a failure part way through keeps the flags already
            // assigned and leaves the rest at their old values.
            kotlin.runCatching {
                val supportFeatureOfNothing = NothingOSUtil.isSupportFeatureOfNothing("NTF_BT_GPT")
                logger("NTF_BT_GPT ChatGPT isSupport ${supportFeatureOfNothing}")
                isPhoneSupport = supportFeatureOfNothing
                var chatGptPair = appExistAndSupport(chatGPTPkgName, AppGlobals.get()?.packageManager)
                isInstall = chatGptPair.first
                isVersionSupport = chatGptPair.second
                isNeedShowTipDialog = SpUtils.isNeedShowGpt
                // A missing device for the address counts as unsupported, because null == true is
                // false.
                isBudsSupport = IOTDeviceManager.getIOTDeviceByMacAddress(address)?.hasSupportGpt() == true
                DatabaseUtils.getGptDao().getDeviceItemByMac(address)?.also {
                    it.firstOrNull()?.also {
                        isSelectChatGpt = it.chatGpt
                        isShowDeviceTips = it.showTips
                    }
                }
                // chatGpt is read again here, so a missing row resets it to false while showTips
                // keeps its previous value.
                isSelectChatGpt = DatabaseUtils.getGptDao()
                    .getDeviceItemByMac(address)?.firstOrNull()?.chatGpt ?: false
                logger("isPhoneSupport:${isPhoneSupport} isChatGptInstall:${isInstall},isChatGptVersionSupport:${isVersionSupport},isNeedShowMainDialog:${isNeedShowTipDialog},isBudsSupport:${isBudsSupport},isSelectChatGpt:${isSelectChatGpt},isShowDeviceTips:${isShowDeviceTips}")
            }.onFailure { e ->
                logger("initParameters error!")
                e.printStackTrace()
            }
        }
    }

    fun updateGptStatus(
        applicationViewModel: ApplicationViewModel, status: Int
    ) {

    }

    /**
     * Returns true only if both support flags are set and the operation is the voice assistant
     * code; with both flags set, operation 11 gives true and any other code gives false.
     */
    fun isNeedShowChatGptOperation(operation: Int): Boolean {
        return isPhoneSupport && isBudsSupport && isVoiceAssistant(operation)
    }

    fun isSupportGpt(): Boolean {
        return isPhoneSupport && isBudsSupport
    }

    fun isGptEnable(): Boolean {
        return isInstall && isVersionSupport
    }

    /**
     * Only per-device flags are cleared; the phone support, install and version flags keep their
     * values until the next initParameters.
     */
    fun resetParameters() {
        isBudsSupport = false
        isSelectChatGpt = false
        isShowDeviceTips = false
        unavailableVersion = false
        logger("clear cache data by use mac address ")
    }

    /**
     * Reads the stored preference on each call instead of the cached copy, so it turns false as
     * soon as updateVoiceAssistantStatus has run.
     */
    fun isNeedShowVoiceAssistant(): Boolean {
        return isPhoneSupport && isBudsSupport && SpUtils.isNeedShowGpt
    }

    /**
     * Clears the cached flag and the stored preference together, so isNeedShowVoiceAssistant
     * returns false from then on.
     */
    fun updateVoiceAssistantStatus() {
        isNeedShowTipDialog = false
        SpUtils.isNeedShowGpt = false
    }

    fun updateShowTipsStatus() {
        isShowDeviceTips = false
    }

    /**
     * Returns the pair (installed and enabled, version code at least 164); an empty name or a
     * package that is not found gives (false, false).
     */
    private fun appExistAndSupport(pkgName: String, packageManager: PackageManager?): Pair<Boolean, Boolean> {
        if(pkgName.isEmpty()) return Pair(false, false)
        try {
            val applicationInfo = getApplicationInfo(packageManager, pkgName)
            // From API 33 the flag-object overload is used, and older levels use the int overload.
            val packageInfo =
                if (Build.VERSION.SDK_INT >= 33) packageManager?.getPackageInfo(
                    pkgName, PackageManager.PackageInfoFlags.of(0)
                ) else packageManager?.getPackageInfo(pkgName, 0)
            // Below API 28 the version always counts as unsupported, and a null package info
            // counts as version code 0, so 0 >= 164 gives false.
            val isSupportVersion =
                if (Build.VERSION.SDK_INT >= 28) (packageInfo?.longVersionCode ?: 0L) >= 164L else false
            if (Build.VERSION.SDK_INT >= 28)
                logger("ChatGPT's info: ${packageInfo} enabled:${applicationInfo?.enabled} isSupportVersion: ${isSupportVersion} ,longVersionCode ${packageInfo?.longVersionCode}")
            return Pair(
                (packageInfo != null) && (applicationInfo != null) && applicationInfo.enabled, isSupportVersion
            )
        } catch (e: PackageManager.NameNotFoundException) {
            logger("ChatGpt not install")
            return Pair(false, false)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getApplicationInfo(pm: PackageManager?, packageName: String): ApplicationInfo? {
        if (Build.VERSION.SDK_INT >= 33) {
            return pm?.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0L))
        }
        // This pre-33 path asks for metadata, unlike the zero flags used on API 33 and above.
        return pm?.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    }

    fun isVoiceAssistant(operation: Int): Boolean {
        // 语音助手对应的操作码
        return operation == 11
    }

    // 写入文件日志，调试模式下同时输出到 Logcat
    private inline fun logger(msg: String) {
        // A line is written only when logging is allowed and msg is not empty, and the caller's
        // trace info is appended to it.
        val tag = Logger.TAG
        val depth = Logger.depth
        if (Logger.isCanLogger(true) && msg.isNotEmpty()) {
            val (traceTag, traceInfo) = Logger.getTrace(depth)
            val time = Logger.sdf.format(Date())
            FileLog.print(Log.INFO, time, tag, "$msg $traceInfo")
            if (Logger.isDebug) {
                Log.i(tag + traceTag, "$msg $traceInfo")
            }
        }
    }

}
