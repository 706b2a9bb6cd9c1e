package com.taltato.nt_ble.plugin

import com.taltato.link.bluetooth.sdk.connect.tranform.XDefaultParser

/** A device whose kind Dart did not say (or after detach): plain links, each packet as it comes. */
class UnknownImpl : DevicePluginImpl(XDefaultParser())
