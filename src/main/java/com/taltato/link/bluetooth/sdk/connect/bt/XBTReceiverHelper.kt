/*
 * Process-wide singleton that starts working once init runs with a context available. From then on
 * it receives adapter, A2DP, headset and bond broadcasts, and holds the A2DP and headset proxies
 * the system hands to its service listener. Every broadcast or proxy change is passed to the
 * registered listeners, filtered by device address in forEach. XBTConnector reads the A2DP proxy
 * from here, so init must come before that use; addDeviceSateChange calls init itself. The
 * listener list is copy-on-write, so delivery can iterate it while listeners are added or removed.
 */
package com.taltato.link.bluetooth.sdk.connect.bt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.XBluetoothDeviceStateChange
import com.taltato.link.bluetooth.sdk.util.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Receives the system's Bluetooth broadcasts (adapter, A2DP, headset, bond) and holds the A2DP and
 * headset profile proxies; tells each [XBluetoothDeviceStateChange] registered.
 */
class XBTReceiverHelper private constructor() {

    /** One profile proxy, once the system delivered it. */
    class XProfile<T : BluetoothProfile>(val profile: Int) {
        /**
         * Set by serviceListener when the proxy connects and cleared when it disconnects. While it
         * is null, connectedDevices is null and isConnected is false.
         */
        var mProfile: T? = null
            internal set

        val connectedDevices: List<BluetoothDevice>?
            @SuppressLint("MissingPermission")
            get() = try {
                mProfile?.connectedDevices
            } catch (e: SecurityException) {
                null
            }

        /**
         * A null device, a missing proxy and a SecurityException all give false, the same answer
         * as a device that is not connected.
         */
        fun isConnected(device: BluetoothDevice?): Boolean = try {
            device != null && mProfile?.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED
        } catch (e: SecurityException) {
            false
        }
    }

    /**
     * The JvmName keeps this getter's JVM name apart from the explicit getA2dpProfile function,
     * whose signature would otherwise clash with it.
     */
    @get:JvmName("a2dpProfileValue")
    val a2dpProfile = XProfile<BluetoothA2dp>(BluetoothProfile.A2DP)

    @get:JvmName("headsetProfileValue")
    val headsetProfile = XProfile<BluetoothHeadset>(BluetoothProfile.HEADSET)

    fun getA2dpProfile(): XProfile<BluetoothA2dp> = a2dpProfile

    fun getHeadsetProfile(): XProfile<BluetoothHeadset> = headsetProfile

    private val listeners = CopyOnWriteArrayList<XBluetoothDeviceStateChange>()
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            // Adapter state broadcasts carry no device, so device is null there and every listener
            // is told.
            val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    forEach(null) { it.onBluetoothChange(state) }
                }
                BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                    // Only STATE_CONNECTED counts as true; connecting and disconnecting are
                    // reported as false. The headset state is read from its proxy at this moment,
                    // so listeners get both profiles in one call.
                    val a2dp = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0) == BluetoothProfile.STATE_CONNECTED
                    forEach(device) { it.onA2DPChange(device, a2dp, headsetProfile.isConnected(device)) }
                }
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    val headset = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0) == BluetoothProfile.STATE_CONNECTED
                    forEach(device) { it.onHeadSetChange(device, a2dpProfile.isConnected(device), headset) }
                }
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                    val pre = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE)
                    // The reason is read by its string key and is 0 when the broadcast lacks it.
                    val reason = intent.getIntExtra(EXTRA_REASON, 0)
                    forEach(device) { it.onBondStatusChange(device, state, pre, reason) }
                }
            }
        }
    }

    private val serviceListener = object : BluetoothProfile.ServiceListener {
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            when (profile) {
                // A proxy of an unexpected type is stored as null by the safe cast.
                BluetoothProfile.A2DP -> a2dpProfile.mProfile = proxy as? BluetoothA2dp
                BluetoothProfile.HEADSET -> headsetProfile.mProfile = proxy as? BluetoothHeadset
            }
            // Every listener hears of each proxy change, whatever address it asked for.
            forEach(null) { it.profileConnectedChanged(profile, true) }
        }

        override fun onServiceDisconnected(profile: Int) {
            when (profile) {
                BluetoothProfile.A2DP -> a2dpProfile.mProfile = null
                BluetoothProfile.HEADSET -> headsetProfile.mProfile = null
            }
            forEach(null) { it.profileConnectedChanged(profile, false) }
        }
    }

    /**
     * A listener gets the event when it asks for every address (IGNORE_ADDRESS), when the event
     * has no device, or when its address equals the device's address ignoring case. A listener's
     * exception is logged and does not stop delivery to the rest.
     */
    private fun forEach(device: BluetoothDevice?, action: (XBluetoothDeviceStateChange) -> Unit) {
        listeners.forEach {
            val address = it.getMacAddress()
            if (address == XBluetoothDeviceStateChange.IGNORE_ADDRESS || device == null ||
                address.equals(device.address, true)
            ) {
                try {
                    action(it)
                } catch (e: Exception) {
                    Logger.e("XBTReceiverHelper listener failed: ${e.message}")
                }
            }
        }
    }

    /** Starts receiving (once) and asks for the profile proxies. */
    @Synchronized
    fun init() {
        // registered is set only after a context exists, so a call made before the manager has a
        // context returns here and a later call tries again.
        if (registered) return
        val context = XBluetoothManager.get().context ?: return
        registered = true
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        }
        context.registerReceiver(receiver, filter)
        try {
            // The proxies arrive later through serviceListener, and each mProfile stays null until
            // then. With no adapter both requests are skipped, and since registered is already
            // true, later init calls will not ask again.
            XBluetoothManager.get().adapter?.let {
                it.getProfileProxy(context, serviceListener, BluetoothProfile.A2DP)
                it.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET)
            }
        } catch (e: SecurityException) {
            Logger.e("XBTReceiverHelper no profile proxies: ${e.message}")
        }
    }

    fun addDeviceSateChange(listener: XBluetoothDeviceStateChange) {
        init()
        // Adding a listener that is already registered does nothing.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeDeviceStateChange(listener: XBluetoothDeviceStateChange) {
        listeners.remove(listener)
    }

    companion object {
        private const val EXTRA_REASON = "android.bluetooth.device.extra.REASON"
        /**
         * Created on the first get() and shared by every caller after that.
         */
        private val instance by lazy { XBTReceiverHelper() }

        @JvmStatic
        fun get(): XBTReceiverHelper = instance
    }
}
