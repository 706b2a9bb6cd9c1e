package com.taltato.nt_ble.plugin

import com.taltato.link.bluetooth.sdk.connect.tranform.XDefaultParser

/** Other makers' watches: plain links, each packet as it comes. */
class WatchPluginImpl : DevicePluginImpl(XDefaultParser())
