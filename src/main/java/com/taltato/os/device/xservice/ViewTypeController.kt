/*
 * Gives card controllers the device work every view type shares. Subclasses render the connected
 * card. This class looks the earbuds up by address and returns null for a device that is not
 * connected. It falls back to the current card when a click changes nothing, and forwards battery
 * text. It also keeps one forever-observer per address on the earbuds' noise control, which
 * records the last reading and tells the host to refresh. addObserver and removeObserver must be
 * called in pairs, since observeForever is not tied to any lifecycle.
 */
package com.taltato.os.device.xservice

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import com.taltato.base.util.Logger
import com.taltato.core.ext.noiseReduction
import com.taltato.device.IOTDeviceManager
import com.taltato.device.OSXViewController
import com.taltato.ear.R
import com.taltato.earbase.anc.entity.DeviceNoiseReduction
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.xview.cardtransform.CardInfo
import com.taltato.xview.cardtransform.info.ResultInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/** Authority of [XViewProvider], which the card host calls back on clicks. */
const val XVIEW_AUTHORITY = "com.taltato.smartcenter.xview.provider"

/**
 * A phone-settings card of one view type: shows the connected card of the earbuds at an address
 * ([connectedInfo]), answers a click on it ([clickConnectedInfo]), and tells the host when the
 * earbuds' noise control changes.
 */
abstract class ViewTypeController(type: Int) : OSXViewController(type) {

    /**
     * One flag for all addresses, passed to connectedInfo on every render so a subclass can keep
     * the expanded state between calls.
     */
    private val expand = AtomicBoolean(false)

    /** The noise control last read from the earbuds. */
    var lastDeviceNoiseReduction: DeviceNoiseReduction? = null

    /**
     * Keyed by address, so removeObserver can take off exactly the observer added for that
     * address.
     */
    private val observers = ConcurrentHashMap<String, Observer<Message?>>()

    abstract fun connectedInfo(context: Context, address: String, isExpand: AtomicBoolean): String

    /** The card after a click on [viewId], or null when the click changes nothing. */
    abstract fun clickConnectedInfo(context: Context, address: String, resultInfo: ResultInfo?, viewId: Int): String?

    fun isExpand(): AtomicBoolean = expand

    fun createCardInfo(context: Context, @LayoutRes layoutId: Int): CardInfo =
        CardInfo(layoutId, context.packageName, XVIEW_AUTHORITY)

    private fun twsDevice(address: String?): TWSDevice? =
        address?.let { IOTDeviceManager.getIOTDeviceByMacAddress(it)?.twsDevice }

    /** Writes noise-control [mode] to the earbuds at [address]. */
    fun setNoiseMode(address: String, mode: Int) {
        val device = twsDevice(address) ?: return
        // The write runs in the base class's IO scope. Its result is only logged, and the card is
        // not rebuilt here.
        coroutineIOScope.launch {
            val ok = device.noiseReduction(mode).setSync()
            Logger.i("setNoiseMode $address $mode $ok")
        }
    }

    /** The line under the device name: its battery, else that it is connected. */
    fun getSubTitle(device: TWSDevice?, context: Context): String =
        XViewServiceImpl.getInstance(context).getEarBatteryText(context, device)
            ?: context.getString(if (device?.isConnected == true) R.string.os_connected else R.string.os_disconnected)

    override fun getViewInfo(context: Context, address: String, extras: Bundle?, autoConnect: Boolean): String? {
        val device = twsDevice(address) ?: return null
        if (!device.isConnected) {
            // connect works in the background, so this call still returns null; a later call shows
            // the card once the device is connected.
            if (autoConnect) device.connect()
            return null
        }
        return connectedInfo(context, address, expand)
    }

    override fun buildClickViewInfo(context: Context?, address: String?, viewId: Int, resultInfo: ResultInfo?): String {
        if (context == null || address == null) return ""
        // A click that changes nothing gives the card as it stands.
        return clickConnectedInfo(context, address, resultInfo, viewId) ?: connectedInfo(context, address, expand)
    }

    override fun getTextInfo(context: Context, address: String, extras: Bundle?, textType: String?, autoConnect: Boolean): Bundle? {
        // Every other text type gets null.
        if (textType != "BATTERY") return null
        return XViewServiceImpl.getInstance(context).getBatteryStatus(context, twsDevice(address))
    }

    override fun addObserver(context: Context, address: String, viewType: String?, action: (String) -> Unit) {
        val liveData = twsDevice(address)?.noiseReduction()?.liveData ?: return
        // Prevents a second observer for an address that already has one. It comes after the
        // lookup, so an address without a device or noise-control data registers nothing.
        if (observers.containsKey(address)) return
        // Messages whose payload is not a DeviceNoiseReduction are skipped. A reading from any
        // address replaces lastDeviceNoiseReduction, so it holds whichever device reported last.
        val observer = Observer<Message?> { message ->
            val reduction = message?.obtainPayload(DeviceNoiseReduction::class.java) ?: return@Observer
            lastDeviceNoiseReduction = reduction
            action(viewType ?: "")
        }
        observers[address] = observer
        liveData.observeForever(observer)
    }

    override fun removeObserver(address: String) {
        val observer = observers.remove(address) ?: return
        twsDevice(address)?.noiseReduction()?.liveData?.removeObserver(observer)
    }
}
