/*
 * Keeps one AppHost per calling package for a process-wide singleton and turns earbud and watch
 * battery data into display text and Bundles for those hosts. mHosts is the shared state: each
 * host sits under its package name and may also sit under alias keys built by XView's
 * uniqueId(type) from a device address. Data flows in two ways. Callers pull it through
 * getEarViewInfo, getTextInfo and getWatchTextInfo, which also record the alias. Device events
 * push it through the callback* methods, which build Bundles and hand them to hosts.
 */
package com.taltato.os.device.xservice

import android.content.Context
import android.os.Bundle
import android.view.View
import com.taltato.base.util.Logger
import com.taltato.core.ext.battery
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.ota.entity.DeviceBattery
import com.taltato.generate.BatteryInfo
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.device.TWSDeviceBuilder
import com.taltato.xservice.IXViewCallBack
import com.taltato.xservice.XViewInfo
import com.taltato.xservicesdk.R
import com.taltato.xview.cardtransform.info.ResultInfo
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class XViewServiceImpl private constructor(private val mContext: Context) {
    /**
     * A host can be found under several keys at once, and all of them point to the same AppHost
     * object. The broadcast loops reach only keys without a "/".
     */
    private val mHosts: ConcurrentHashMap<String, AppHost> = ConcurrentHashMap<String, AppHost>()
    /**
     * Uses a single worker thread, so click-data notifications run one at a time and in the order
     * they were submitted.
     */
    private val mExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Finds the host for the package or creates one, then points uniqueId at that same host. A
     * non-empty uniqueId replaces any earlier alias under that key. An empty uniqueId adds no
     * alias.
     */
    private fun lookupOrAddHostLocked(callingPackage: String, uniqueId: String = ""): AppHost {
        Logger.i { "Lookup Host: host is ${mHosts[callingPackage]}" }
        var host = mHosts[callingPackage]
        if (host == null) {
            host = AppHost(callingPackage)
            Logger.i { "Lookup Host: create $callingPackage" }
            mHosts[callingPackage] = host
        }
        if (uniqueId.isNotEmpty()) {
            mHosts[uniqueId] = host
        }
        return host
    }

    /**
     * Returns only what is stored under the key right now. It is null until a
     * lookupOrAddHostLocked call or addBatterListner has set an alias for this id.
     */
    fun lookupByUniqueId(uniqueId: String = ""): AppHost? {
        val host = mHosts[uniqueId]
        Logger.i { "Lookup Host: uniqueId：$uniqueId,host: $host " }
        return host
    }

    companion object {
        @Volatile
        private var instance: XViewServiceImpl? = null
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: XViewServiceImpl(context).apply {
                    Logger.i { "XViewServiceImpl create " }
                    instance = this
                }
            }
    }


    /**
     * Sends the same device and id to every host whose key has no "/", and each host builds its
     * own text from them.
     */
    fun callbackEarBattery(uniqueId: String, twsDevice: TWSDevice?) {
        mHosts.filter {
            !it.key.contains("/")
        }.forEach { entity ->
            Logger.i { "callbackBattery host is ${entity.key}" }
            entity.value.notifyEarTextChange(mContext, twsDevice, uniqueId)
        }
    }

    fun callbackWatchBattery(info: BatteryInfo?) {
        if (info == null) {
            Logger.i { "callbackWatchBatteryInfo battery info is null" }
            return
        }
        // getWatchBatteryStatus returns null only when the address is null or empty, so an event
        // without an address stops here.
        val bundle: Bundle = getWatchBatteryStatus(info) ?: kotlin.run {
            Logger.i { "callbackWatchBatteryInfo  bundle is null" }
            return
        }

        // Builds the same BATTERY alias key that getWatchTextInfo or addBatterListner stored. With
        // a null address the key is empty and no host is updated.
        val unique = info.address?.let { with(XView) { it.uniqueId("BATTERY") } } ?: ""
        lookupByUniqueId(unique)?.let {
            val watchXView = it.getWatchXView(info.address ?: "", "BATTERY", mContext)
            // Stores the raw BatteryInfo only when the view for this address is an XWatchView. Any
            // other view type is left alone.
            if (watchXView is XWatchView) {
                Logger.i { "callbackWatchBatteryInfo ${info.battery} charging:${info.charging}" }
                watchXView.watchBatteryInfo = info
            }
        }

        // After that per-device update, every package host receives the prepared Bundle under the
        // alias key.
        mHosts
            .filter {
                !it.key.contains("/")
            }
            .forEach { entity ->

                Logger.i { "callbackWatchBatteryInfo host is ${entity.key}" }

                entity.value.notifyWatchTextChange(
                    info.address?.let { with(XView) { it.uniqueId("BATTERY") } } ?: "",
                    bundle
                )


            }
    }

    /**
     * For example, battery 57 gives isActive true, WATCH_BATTERY 57 and BATTERY with the
     * percent-formatted 57. A battery of 0 or null gives isActive false, a null BATTERY and no
     * WATCH_BATTERY key.
     */
    fun getWatchBatteryStatus(info: BatteryInfo?): Bundle? {
        if (info == null || info.address.isNullOrEmpty()) {
            return null
        }
        return Bundle().apply {
            putString("MODEL_ID", info.fastPairId)
            val batteryInt = info.battery?.toInt() ?: -1

            val active = batteryInt > 0

            putBoolean("isActive", active)

            if (!active) {
                putString("BATTERY", null)
            } else {
                // With three arguments Kotlin picks the single-value overload, because it needs no
                // default. A threshold of -1 lets any positive level through.
                putString("BATTERY", batterInfo(mContext, batteryInt, -1))
                putInt("WATCH_BATTERY", batteryInt)
            }

            putBoolean("WATCH_BATTERY_CHARGING", info.charging ?: false)
        }
    }

    /**
     *
     *   - returns null when there is no battery data or no text to show
     *
     *   - if single > 0 return stereo battery
     *
     *   - otherwise return left and right battery
     *
     */
    fun getEarBatteryText(context: Context, twsDevice: TWSDevice?): String? {
        // Left, right and stereo levels that are missing count as 0 here, and the formatters drop
        // values that are not above 0. So missing sides show no text.
        val battery = twsDevice?.battery()?.liveData?.let { TWSDeviceBuilder.parseLiveData<DeviceBattery>(it) }
        battery?.let {
            val left = it.left?.battery ?: 0
            val right = it.right?.battery ?: 0
            val single = it.stereo?.battery ?: 0
            return if (single > 0) {
                batterInfo(context, single)
            } else {
                batterInfo(context, left, right, 0)
            }
        }
        return null
    }

    /**
     * Divides the level by 100 and formats it with the locale's percent formatter, so 23 becomes
     * 23%. The result goes into the xservice_battery string. It returns null when the level is not
     * above notifyBattery.
     */
    private fun batterInfo(context: Context, stero: Int, notifyBattery: Int = 0): String? {
        var result = ""
        if (stero > notifyBattery) {
            result += context.getString(
                R.string.xservice_battery,
                NumberFormat.getPercentInstance().format((stero / 100.0))
            )
        }
        return result.ifEmpty { null }
    }

    fun getBatteryStatus(context: Context, twsDevice: TWSDevice?): Bundle? {
        twsDevice ?: return null
        val battery = twsDevice.battery()?.liveData?.let { TWSDeviceBuilder.parseLiveData<DeviceBattery>(it) }
        battery?.let {
            val bundle = Bundle()
            val leftChargeStatus = it.left?.isRecharging ?: false
            val rightChargeStatus = it.right?.isRecharging ?: false
            val caseChargeStatus = it.case?.isRecharging ?: false
            // Missing levels default to -1 rather than 0, which keeps a real 0% distinct from
            // absent data.
            val left = it.left?.battery ?: -1
            val right = it.right?.battery ?: -1
            val case = it.case?.battery ?: -1
            val singleBattery = it.stereo?.battery ?: -1
            val singleChargeStatus = it.stereo?.isRecharging ?: false

            // Mono mode is chosen when stereo data exists at all, even when its level is 0.
            val isSingle = singleBattery > -1
            val batteryText = if (isSingle) {
                // With notifyBattery -1, a level of 0 still produces text. For example, left 23
                // and right -1 give only the left entry.
                batterInfo(context, singleBattery, -1)
            } else {
                batterInfo(context, left, right, -1)
            }

            val batteryTextV2 = if (isSingle) {
                batterInfo(context, singleBattery, -1)
            } else {
                batterInfo2(context, left, right, -1)
            }

            // The model id comes from the IoT device registry by address, not from the battery
            // data. It is null if no device is found.
            val device = IOTDeviceManager.getIOTDeviceByMacAddress(twsDevice.address)
            bundle.putString("MODEL_ID", device?.modelId)
            bundle.putString("BATTERY", batteryText)
            bundle.putString("BATTERY_V2", batteryTextV2)
            bundle.putInt("LEFT_BATTERY", left)
            bundle.putInt("RIGHT_BATTERY", right)
            bundle.putInt("CASE_BATTERY", case)
            bundle.putBoolean("LEFT_BATTERY_CHARGING", leftChargeStatus)
            bundle.putBoolean("RIGHT_BATTERY_CHARGING", rightChargeStatus)
            bundle.putBoolean("CASE_BATTERY_CHARGING", caseChargeStatus)
            bundle.putBoolean("IS_SINGLE", isSingle)
            bundle.putInt("SINGLE_BATTERY", singleBattery)
            bundle.putBoolean("SINGLE_BATTERY_CHARGING", singleChargeStatus)
            return bundle
        }
        return null
    }


    // Formats left/right battery as "L 23% • R 45%", skipping values not above notifyBattery
    private fun batterInfo(context: Context, left: Int, right: Int, notifyBattery: Int = 0): String? {
        val direction = context.resources.configuration.layoutDirection
        val isRtl = direction == View.LAYOUT_DIRECTION_RTL
        var isHebrew = false
        val language = Locale.getDefault().language
        if (language.startsWith("he", ignoreCase = true) || language.startsWith("iw", ignoreCase = true)) {
            isHebrew = true
        }
        val queryText = buildString {
            if (left > notifyBattery) {
                append(wrapBattery(left, isRtl, isHebrew, "L"))
            }

            if (left > notifyBattery && right > notifyBattery) {
                append(" • ")
            }
            if (right > notifyBattery) {
                append(wrapBattery(right, isRtl, isHebrew, "R"))
            }
        }

        return queryText.ifEmpty { null }

    }

    // Formats left/right battery without percent sign, e.g. "L 23 R 45"
    private fun batterInfo2(context: Context, left: Int, right: Int, notifyBattery: Int = 0): String? {
        val direction = context.resources.configuration.layoutDirection
        val isRtl = direction == View.LAYOUT_DIRECTION_RTL
        val queryText = buildString {
            if (left > notifyBattery) {
                append(wrapBattery2(left, isRtl, "L"))
            }

            if (left > notifyBattery && right > notifyBattery) {
                append(" ")
            }
            if (right > notifyBattery) {
                append(wrapBattery2(right, isRtl, "R"))
            }
        }

        return queryText.ifEmpty { null }

    }

    private fun wrapBattery(battery: Int, isRtl: Boolean, isHebrew: Boolean, side: String): String {
        // Formatting with the default locale lets the digits follow the locale's numbering system,
        // for example Arabic-Indic digits.
        val bt = String.format(Locale.getDefault(), "%d", battery)
        // Arabic uses the Arabic percent sign U+066A in place of "%".
        val percent = if (Locale.getDefault().language == "ar") "\u066a" else "%"
        return if (isRtl) {
            if (isHebrew) {
                //23% L
                "$bt$percent $side"
            } else {
                //%23 L
                "$percent$bt $side"
            }
        } else {
            //L 23%
            "$side $bt$percent"
        }
    }

    private fun wrapBattery2(battery: Int, isRtl: Boolean, side: String): String {
        val bt = String.format(Locale.getDefault(), "%d", battery)
        return if (isRtl) {
            //23 L
            "$bt $side"
        } else {
            //L 23
            "$side $bt"
        }
    }

    @Synchronized
    fun registerCallBack(callingPackage: String, callback: IXViewCallBack?): Boolean {
        Logger.i { "registerCallBack $callingPackage ${callback != null} " }
        return callback?.let {
            lookupOrAddHostLocked(callingPackage).register(it)
        } ?: false
    }

    @Synchronized
    fun unregisterCallBack(callingPackage: String, callback: IXViewCallBack?): Boolean {
        Logger.i { "unregisterCallBack $callingPackage" }
        return callback?.let {
            // Unregistering for an unknown package still creates a host for it before calling
            // unregister.
            lookupOrAddHostLocked(callingPackage).unregister(it)
        } ?: false
    }

    fun getEarViewInfo(
        callingPackage: String, viewType: String?, address: String,
        extras: Bundle?
    ): XViewInfo? {
        // The alias key combines the address and the view type, so each type for a device gets its
        // own entry.
        val unique = with(XView) { address.uniqueId(viewType) }
        val xView = lookupOrAddHostLocked(callingPackage, unique).getEarXView(address, viewType, mContext)
        val pendingIntentKey = extras?.getString("device_address")
        Logger.i { "getEarViewInfo: address =$address viewType =$viewType callingPackage=$callingPackage,extras:$extras pendingIntentKey:$pendingIntentKey" }
        // Passes true where addBatterListner passes false to getTextInfo. The difference between
        // the two lies in code not shown here.
        return xView.getXViewInfo(extras, true)
    }


    fun getTextInfo(callingPackage: String, textType: String?, address: String, extras: Bundle?): Bundle? {
        val unique = with(XView) { address.uniqueId(textType) }
        val baseViewText = lookupOrAddHostLocked(callingPackage, unique).getTextInfo(address, textType, mContext)
        Logger.i { "getTextInfo: address =$address textType =$textType callingPackage=$callingPackage,extras:$extras" }
        return baseViewText.getTextInfo(extras, true)
    }

    /**
     * Null or empty addresses are ignored.
     */
    fun addBatterListner(address: String?) {
        address ?: return
        if (address.isEmpty()) return
        Logger.i { "addBatterListner address $address ${mHosts}" }
        val unique = with(XView) { address.uniqueId("BATTERY") }
        // This runs only when no host already sits under the BATTERY alias. Each package host in
        // turn is then stored under that key, so the last one visited keeps it. Each one also gets
        // a battery text object built for the address.
        if (mHosts[unique] == null) {
            mHosts.filter {
                !it.key.contains("/")
            }.forEach { entity ->
                Logger.i { "add package host is ${entity.key}" }
                if (unique.isNotEmpty()) {
                    mHosts[unique] = entity.value
                }
                val baseViewText = entity.value.getTextInfo(address, "BATTERY", mContext)
                baseViewText.getTextInfo(null, false)
            }
        }
    }

    fun getWatchTextInfo(callingPackage: String, textType: String?, address: String, extras: Bundle?): Bundle? {
        val unique = with(XView) { address.uniqueId(textType) }
        val baseViewText =
            lookupOrAddHostLocked(callingPackage, unique).getWatchTextInfo(address, textType, mContext)
        Logger.i { "WatchBatteryInfo: address =$address textType =$textType callingPackage=$callingPackage,extras:$extras" }
        return baseViewText.getTextInfo(extras, true)
    }

    fun callbackViewDataChanged(uniqueId: String, viewId: Int, resultInfo: ResultInfo?) {
        Logger.i { "callbackViewDataChanged: uniqueId=$uniqueId ,viewId=$viewId ,resultInfo=$resultInfo" }
        // The host is looked up when the task runs, not when it is submitted. So an alias that
        // changes in between decides which host is notified.
        mExecutor.submit {
            lookupByUniqueId(uniqueId)?.notifyClickDataChange(uniqueId, viewId, resultInfo)
        }
    }

}
