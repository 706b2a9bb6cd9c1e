package com.taltato.link.bluetooth.sdk.connect

import java.util.concurrent.CancellationException

/**
 * @description: 设备不支持此功能
 */
internal open class UnSupportException @JvmOverloads constructor(msg:String? = "The device does not support this feature") :  CancellationException(msg)
