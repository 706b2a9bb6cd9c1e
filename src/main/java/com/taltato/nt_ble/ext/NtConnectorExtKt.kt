/*
 * Chooses the connector for a device from a channel priority and a send key. getConnector picks
 * SPP, BLE, or SPP with a BLE fallback. getSppConnector picks the SPP identity, writer name and
 * channel for each key, and replaces a null identity with an empty string. Both functions fetch
 * the device by address from the XBluetoothManager singleton.
 */
package com.taltato.nt_ble.ext

import android.annotation.SuppressLint
import com.taltato.generate.NtChannelPriority
import com.taltato.generate.NtSendKey
import com.taltato.generate.NtSppService
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.XConnector
import com.taltato.link.bluetooth.sdk.connect.spp.XBaseSppConnector
import com.taltato.link.bluetooth.sdk.connect.tranform.XByteArrayParser

@SuppressLint("MissingPermission")
fun NtChannelPriority.getConnector(
    realMac: String,
    key: NtSendKey,
    service: NtSppService,
    parser: XByteArrayParser,
    channel: Int = 11
): XConnector =
    when (this) {
        // The channel here defaults to 11, which overrides getSppConnector's own default of 15.
        NtChannelPriority.ONLY_SPP -> {
            key.getSppConnector(realMac, service, parser, channel)
        }

        // Builds the SPP connector first and returns it only if it reports a connected state;
        // otherwise a BLE connector is returned.
        NtChannelPriority.SPP_FIRST -> {
            val sppConnector = key.getSppConnector(realMac, service, parser, channel)
            if (sppConnector.checkIsConnectState()) {
                sppConnector
            } else XBluetoothManager.get()
                .getDevice(realMac)
                .ble(parser, "BleWriter")
        }

        else -> XBluetoothManager.get().getDevice(realMac).ble(parser, "BleWriter")
    }

fun NtSendKey.getSppConnector(
    realMac: String,
    service: NtSppService,
    parser: XByteArrayParser,
    channel: Int = 15
): XBaseSppConnector = when (this) {

    NtSendKey.LOG -> XBluetoothManager.get().getDevice(realMac)
        .spp(service.logIdentity ?: "", "SppLogWriter", channel, parser)

    NtSendKey.OTA -> XBluetoothManager.get().getDevice(realMac)
        .sppOTA(service.otaIdentity ?: "", "SppWriter", channel, parser)

    // DIAL and the else branch leave out the channel argument, so the spp call's own default
    // applies.
    NtSendKey.DIAL -> XBluetoothManager.get().getDevice(realMac)
        .spp(service.dialIdentity ?: "", "SppWriter", parser = parser)

    else -> XBluetoothManager.get().getDevice(realMac)
        .spp(service.normalIdentity ?: "", "SppWriter", parser = parser)
}
