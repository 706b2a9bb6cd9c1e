/*
 * Per-device registry of connectors. ble creates one BLE connector on first use, and spp and
 * sppOTA each keep one SPP connector per identity, in two separate maps. A later call with the
 * same identity returns the existing connector, and the name, channel and parser passed then are
 * ignored. closeAll and closeSpp disconnect connectors but keep them; the remove methods
 * disconnect and forget them.
 */
package com.taltato.link.bluetooth.sdk.device

import com.taltato.link.bluetooth.sdk.connect.ble.XBaseBleConnector
import com.taltato.link.bluetooth.sdk.connect.spp.XBaseSppConnector
import com.taltato.link.bluetooth.sdk.connect.tranform.XByteArrayParser
import com.taltato.link.bluetooth.sdk.connect.tranform.XDefaultParser
import java.util.concurrent.ConcurrentHashMap

/**
 * The links the app keeps to one device: one BLE link, and SPP links by channel identity (the OTA
 * ones apart).
 */
class XConnectorDevice {
    /**
     * Settable only through setMac. Connectors take the mac when they are created, so it must be
     * set before ble or spp is called.
     */
    var mac: String = ""
        private set

    /** Set by the app: what the device is (its name, its kind). */
    var deviceName: String? = null
    var deviceType: Int = 0

    private var bleConnector: XBaseBleConnector? = null
    private val sppConnectors = ConcurrentHashMap<String, XBaseSppConnector>()
    private val sppOTAConnectors = ConcurrentHashMap<String, XBaseSppConnector>()

    fun setMac(mac: String): XConnectorDevice {
        this.mac = mac
        return this
    }

    /** This device, as the app registered it. */
    val deviceInfo: XConnectorDevice?
        get() = if (mac.isEmpty()) null else this

    /** The BLE link (made on first use; [parser] and [name] apply to a new one). */
    @Synchronized
    fun ble(parser: XByteArrayParser = XDefaultParser(), name: String = ""): XBaseBleConnector =
        bleConnector ?: XBaseBleConnector(mac, name, parser).also { bleConnector = it }

    /**
     * getOrPut on a concurrent map may build a connector that is then discarded, but only one
     * connector per identity is ever stored.
     */
    fun spp(
        identity: String = "",
        name: String = "",
        channel: Int = DEFAULT_CHANNEL,
        parser: XByteArrayParser = XDefaultParser(),
    ): XBaseSppConnector = sppConnectors.getOrPut(identity) { XBaseSppConnector(mac, identity, name, channel, parser) }

    fun sppOTA(
        identity: String = "",
        name: String = "",
        channel: Int = DEFAULT_CHANNEL,
        parser: XByteArrayParser = XDefaultParser(),
    ): XBaseSppConnector = sppOTAConnectors.getOrPut(identity) { XBaseSppConnector(mac, identity, name, channel, parser) }

    /** Closes and forgets the SPP link [identity]. */
    fun removeSppDevice(identity: String, channel: Int) {
        sppConnectors.remove(identity)?.disconnect()
    }

    fun removeSppOTADevice(identity: String, channel: Int) {
        sppOTAConnectors.remove(identity)?.disconnect()
    }

    /** Closes every link. */
    fun closeAll() {
        bleConnector?.disconnect()
        sppConnectors.values.forEach { it.disconnect() }
        sppOTAConnectors.values.forEach { it.disconnect() }
    }

    fun closeSpp() {
        sppConnectors.values.forEach { it.disconnect() }
        sppOTAConnectors.values.forEach { it.disconnect() }
    }

    companion object {
        const val DEFAULT_CHANNEL = 15
    }
}
