package com.taltato.nt_ble.plugin

import com.taltato.nt_ble.EarphonesCommandParser

/** Earphones: their links read frames with the earphone command table. */
class EarphonesPluginImpl : DevicePluginImpl(EarphonesCommandParser())
