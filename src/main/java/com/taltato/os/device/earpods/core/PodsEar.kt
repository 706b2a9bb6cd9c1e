package com.taltato.os.device.earpods.core

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import com.taltato.base.util.Logger
import com.taltato.earbase.os.base.BaseEar
import com.taltato.earbase.os.base.BitmapBinder
import com.taltato.earbase.os.cache.entity.MacCacheEntity
import com.taltato.os.device.cache.MacCachePodsManager
import com.taltato.os.device.earpods.data.BasePods
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val DELAY = 1000L

/**
 * A set of AirPods-like pods on the device service: their battery comes from the proximity
 * advertisements that [podsManager] scans (or, until one is seen, from the cache), and goes to
 * the OS app as the answer to the battery command.
 */
class PodsEar(
    val device: BluetoothDevice,
    callbacks: RemoteCallbackList<IInterface>?,
    handler: Handler?,
    coroutineScope: kotlinx.coroutines.CoroutineScope?,
    val podsManager: PodsManager?
) : BaseEar(callbacks, handler, coroutineScope) {

    private var pods: BasePods? = null

    private val model: AirPodsModel
        get() = pods?.model ?: AirPodsModel.values().firstOrNull { it.modelName == modelId } ?: AirPodsModel.MODEL_UNKNOWN

    override val defaultBitmapResId: Int
        get() = model.defaultResId
    override val leftBitmapResId: Int
        get() = model.leftResId
    override val rightBitmapResId: Int
        get() = model.rightResId
    override val caseBitmapResId: Int
        get() = model.caseResId

    override fun register(autoConnect: Boolean, fromPage: Int) {
        coroutineScope?.launch {
            podsManager?.connectedStatusChange(device, true)
            updateCacheAirpodsData(device.address)
            // The advertisement scan may only find the pods a moment after the connection.
            delay(DELAY)
            podsManager?.startScanAirpods(context)
        }
    }

    /** New levels from a scan of the pods at [macAddress]: kept and sent to the OS app. */
    fun successUpdateAirPods(podsBattery: PodsBattery?, macAddress: String) {
        val airpods = podsBattery?.airpods ?: return
        pods = airpods
        modelId = airpods.model.modelName
        val bundle = parsePodsBattery(airpods) ?: return
        sendBattery(ORDER_BATTERY, macAddress, bundle)
    }

    /** Sends the levels last scanned, else the cached ones. */
    fun updateCacheAirpodsData(macAddress: String) {
        val last = podsManager?.lastCacheConnectedAirPods?.get(macAddress)?.lastPodsBattery
        if (last?.airpods != null) {
            successUpdateAirPods(last, macAddress)
        } else {
            getAirpodsBatteryFromCache(macAddress)
        }
    }

    /** Sends the model and levels kept for [macAddress], if any. */
    fun getAirpodsBatteryFromCache(macAddress: String) {
        val entity = MacCachePodsManager.getAirpods(macAddress) ?: return
        val (cachedModel, bundle) = parsePodsPairBattery(entity)
        modelId = cachedModel.modelName
        sendBattery(ORDER_BATTERY, macAddress, bundle)
    }

    private fun sendBattery(command: Int, macAddress: String, bundle: Bundle) {
        bundle.putString("device_address", macAddress)
        bundle.putBoolean("KEY_IS_AIRPODS", true)
        Logger.i("PodsEar battery $macAddress $bundle")
        remoteBroadcast { it.onSuccess(command, bundle) }
    }

    override fun orderGetBattery(command: Int, extras: Bundle?) {
        val bundle = parsePodsBattery(pods) ?: MacCachePodsManager.getAirpods(device.address)?.let { parsePodsBattery(it) }
        if (bundle == null) {
            remoteBroadcast { it.onFail(command, -1) }
            return
        }
        sendBattery(command, device.address, bundle)
    }

    override fun orderGetEarBitmap(command: Int, extras: Bundle?) {
        val bundle = Bundle(extras ?: Bundle()).apply {
            putBinder("KEY_BITMAP_BINDER", BitmapBinder(leftBitmapResId, rightBitmapResId, caseBitmapResId, defaultBitmapResId))
        }
        remoteBroadcast { it.onSuccess(command, bundle) }
    }

    override fun orderGetFunctionList(command: Int, extras: Bundle) {
        // Pods have no settings of their own here: the answer carries their model and levels.
        val bundle = Bundle(extras).apply {
            putString("KEY_MODEL_ID", model.modelName)
            parsePodsBattery(pods)?.let { putAll(it) }
        }
        remoteBroadcast { it.onSuccess(command, bundle) }
    }

    override fun orderSetMacAddress(command: Int, extras: Bundle?) {
        remoteBroadcast { it.onSuccess(command, Bundle(extras ?: Bundle())) }
        updateCacheAirpodsData(device.address)
    }

    override fun onDestroy() {
        podsManager?.connectedStatusChange(device, false)
    }

    companion object {
        /** The battery command of the device service. */
        const val ORDER_BATTERY = 4

        /** The levels of [pods] (percent, -1 when a part is unknown); null without pods. */
        fun parsePodsBattery(pods: BasePods?): Bundle? {
            pods ?: return null
            return Bundle().apply {
                putString("KEY_MODEL_ID", pods.model.modelName)
                putInt("KEY_BATTERY_LEFT", pods.leftPod?.takeIf { it.isConnected() }?.getBattery() ?: -1)
                putInt("KEY_BATTERY_RIGHT", pods.rightPod?.takeIf { it.isConnected() }?.getBattery() ?: -1)
                putInt("KEY_BATTERY_CASE", pods.casePod?.takeIf { it.isConnected() }?.getBattery() ?: -1)
                putBoolean("KEY_CHARGING_LEFT", pods.leftPod?.isCharging() == true)
                putBoolean("KEY_CHARGING_RIGHT", pods.rightPod?.isCharging() == true)
                putBoolean("KEY_CHARGING_CASE", pods.casePod?.isCharging() == true)
                putBoolean("KEY_IS_SINGLE", pods.isSingle())
            }
        }

        /** The levels kept in the cache entry. */
        fun parsePodsBattery(entity: MacCacheEntity): Bundle = Bundle().apply {
            putString("KEY_MODEL_ID", entity.modelId)
            putInt("KEY_BATTERY_LEFT", entity.leftBattery)
            putInt("KEY_BATTERY_RIGHT", entity.rightBattery)
            putInt("KEY_BATTERY_CASE", entity.caseBattery)
        }

        /** The model the cache entry names (unknown if none) with its levels. */
        fun parsePodsPairBattery(entity: MacCacheEntity): Pair<AirPodsModel, Bundle> {
            val model = AirPodsModel.values().firstOrNull { it.modelName == entity.modelId || it.modelId == entity.modelId }
                ?: AirPodsModel.MODEL_UNKNOWN
            return model to parsePodsBattery(entity)
        }
    }
}
